/*
 * Animates a heart by cycling through a fixed list of drawable resources that shrink and then grow
 * back. Each draw decodes and scales the current frame and paints it at two fixed canvas
 * positions. advance moves to the next frame and wraps after the last one. The position fields set
 * in the constructor and changed by moveToward play no part in where draw paints.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Random;

public class ResourceFrameSprite {
    static Paint paint = new Paint();
    public int frameTick = 0;
    public int counter = 0;
    float scale;
    private Random random = new Random();
    int index = 0;
    public int frameIndex = 0;
    Resources resources;
    private float x;
    private float y;
    private Bitmap bitmap;
    private float step;
    private boolean finished;
    private float angle;
    private float fadeStep;
    private int scaledWidth;
    private int scaledHeight;

    public ResourceFrameSprite(Resources r, int screenHeight, int screenWidth) {
        resources = r;
        // frames is a field initializer, so it is already set here. index is 0, so the first
        // frame, h10, fixes the size.
        Bitmap b = BitmapFactory.decodeResource(resources, frames[getIndex()]);
        Log.d("bit",Love_couple_photo_collage_Service.lastHeartResId+"");

        // scale is still 0 here, so both products are 0 and the fallback always applies; a 300x300
        // frame becomes 150x150.
        scaledWidth = (int) (b.getWidth() * scale);
        scaledHeight = (int) (b.getHeight() * scale);
        if (scaledWidth == 0 || scaledHeight == 0) {
            scaledWidth = b.getWidth() / 2;
            scaledHeight = b.getHeight() / 2;
        }

        fadeStep = 0.001f;
        bitmap = Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, true);
        // Despite its name, speed is a random value in [10, 10 + screenHeight) that becomes the
        // starting x.
        speed = 10 + random.nextFloat() * screenHeight;
        x = ((float) speed);
        y = -bitmap.getHeight();
        // Because step starts at -8, the first moveToward call sees step < 1 and resets it to 8.
        step = -8;
        finished = false;
        // 3 passes the check, so angle always ends at 0.
        angle = 3;
        if (angle >= 1.5) {
            angle -= 3;
        }

    }

    public int getIndex() {
        return index;
    }


    private float speed;

    public void moveToward(float targetX, float targetY) {
        float left = x + (bitmap.getWidth() / 2.0f);
        float top = y + (bitmap.getHeight() / 2.0f);
        if (left <= targetX) {
            x -= step;
            if (top <= targetY)
                y -= step;
            else
                y += step;
        } else {
            x += step;
            if (top <= targetY)
                y -= step;
            else
                y += step;
        }
        step *= .9;
        if (step < 1) {
            step = 8;
            finished = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Each call decodes the current frame from resources and makes a scaled copy at the size
        // fixed in the constructor.
        Bitmap b = BitmapFactory.decodeResource(resources, frames[frameIndex]);
        Bitmap temp = Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight, true);
        // These spots are fixed; x, y and the paint argument are not used.
        canvas.drawBitmap(temp, 50, 600, null);
        canvas.drawBitmap(temp, 390, 330, null);
    }

    public void advance(boolean fromTop) {
        frameTick++;
        // frameTick is positive after the increment, so the frame advances on every call. fromTop
        // is not read.
        if (frameTick > 0) {
            frameIndex++;
            // 19 is the length of frames, so the sequence runs from h10 down to h1 and back to
            // h10, then restarts.
            if (frameIndex >= 19) {
                frameIndex = 0;
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    int[] frames = new int[]{R.drawable.h10, R.drawable.h9, R.drawable.h8, R.drawable.h7, R.drawable.h6, R.drawable.h5,
            R.drawable.h4, R.drawable.h3, R.drawable.h2, R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4,
            R.drawable.h5, R.drawable.h6, R.drawable.h7, R.drawable.h8, R.drawable.h9, R.drawable.h10};
}
