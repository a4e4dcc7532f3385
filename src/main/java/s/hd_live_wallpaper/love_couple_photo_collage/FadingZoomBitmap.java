/*
 * A one-shot effect that places a same-size copy of a bitmap at a random point on the screen. Each
 * update grows its scale by 0.01 and lowers its alpha in fixed steps. draw scales the bitmap about
 * its own centre at that point. Once update has set finished, draw paints nothing and isFinished
 * reports true.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class FadingZoomBitmap {
    private float x, startX;
    private float y, startY;
    private Bitmap bitmap;
    private float scale, scaleStep;
    private int alpha;
    private Boolean finished;
    private Paint paint = new Paint();
    int width;
    int height;

    public FadingZoomBitmap(Bitmap b, int screenWidth, int screenHeight) {
        Random rand = new Random();
        width = screenWidth;
        height = screenHeight;
        finished = false;
        alpha = 255;
        scale = 0.01f;
        scaleStep = 0.01f;

        if (width == 0 || height == 0) {
            width = b.getWidth() / 2;
            height = b.getHeight() / 2;
        }

        // A same-size copy, so all scaling happens in draw's matrix.
        bitmap = Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight(), true);
        // Position is taken from the given screen size, not the fallback size
        x = 1 + (rand.nextFloat() * screenWidth);
        startX = x;
        y = 1 + (rand.nextFloat() * screenHeight);
        startY = y;
    }

    public void update() {

        scale += scaleStep;
        // Scale starts at 0.01, so the first update gives 0.02 and full alpha. Past 0.52 alpha
        // falls through 200, 100, 50 and lower levels. Past about 0.91, roughly 91 updates in, the
        // effect finishes.
        if (scale > 0.01 && scale <= 0.52)
            alpha = 255;
        else if (scale > 0.52 && scale <= 0.5799999)
            alpha = 200;
        else if (scale > 0.5799999 && scale <= 0.63999987)
            alpha = 100;
        else if (scale > 0.63999987 && scale <= 0.6999998)
            alpha = 50;
        else if (scale > 0.6999998 && scale <= 0.75999975)
            alpha = 30;
        else if (scale > 0.75999975 && scale <= 0.8199997)
            alpha = 20;
        else if (scale > 0.8199997 && scale <= 0.84999967)
            alpha = 15;
        else if (scale > 0.84999967 && scale <= 0.87999964)
            alpha = 9;
        else if (scale > 0.87999964 && scale <= 0.9099996)
            alpha = 3;

        else if (scale > 0.9099996) {
            finished = true;
            alpha = 0;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        Matrix matrix = new Matrix();
        int tempX = (int) x;
        int tempY = (int) y;
        // Translate, scale, then translate again: the bitmap's centre is moved to the origin so
        // scaling grows it around that centre, which then lands at (x, y) truncated to whole
        // pixels.
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postScale(scale, scale);
        matrix.postTranslate(tempX, tempY);

        // This object's own Paint carries the alpha; the paint argument is not used.
        this.paint.setAlpha(alpha);

        if (!finished) {
            canvas.drawBitmap(bitmap, matrix, this.paint);
        }
    }

    public boolean isFinished() {
        return finished;
    }

}
