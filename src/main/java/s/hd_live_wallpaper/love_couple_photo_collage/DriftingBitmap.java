/*
 * A sprite that shrinks a source bitmap once, then moves it a fixed amount per update down or up
 * the screen with a constant sideways drift. When it leaves the far edge it wraps back to its
 * start column. moveToward nudges it in shrinking steps and clears the active flag once the step
 * has decayed. Every instance draws through one static Paint.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class DriftingBitmap implements HeartSprite {
    /**
     * Shared by every instance. draw uses this Paint instead of its argument, and each constructor
     * resets its alpha to 255.
     */
    static Paint paint = new Paint();
    float speedSetting;
    int alpha = 255;

    private Bitmap bitmap;
    private float x;
    private float y;
    private float speed;
    private float drift;
    private boolean active;
    private float step;
    private int bottom;
    private float startY;
    private int width;
    private int height;

    public DriftingBitmap(Bitmap b, int screenHeight, int screenWidth) {
        Random rand = new Random();
        // Pixels per update, in [1, 4).
        speed = 1 + rand.nextFloat() * 3;

        // scale starts below 0.4, and any value up to 0.3 becomes 0.2, so it ends as 0.2 or in
        // (0.3, 0.4).
        float scale = 0.4f * (rand.nextFloat());
        if (scale <= 0.3) {
            scale = .2f;
        }

        width = (int) (b.getWidth() * scale);
        height = (int) (b.getHeight() * scale);
        if (width == 0 || height == 0) {
            width = b.getWidth() / 4;
            height = b.getHeight() / 4;
        }

        // The copy is half the computed size: a 200x200 source at scale 0.2 gives width 40 and a
        // 20x20 bitmap.
        bitmap = Bitmap.createScaledBitmap(b, width / 2, height / 2, true);
        // Despite its name, startY holds the starting x, picked in the middle third of the width;
        // a width of 900 gives [300, 600).
        startY = screenWidth / 3 + rand.nextFloat() * screenWidth / 3;
        x = startY;
        y = -bitmap.getHeight();
        bottom = screenHeight + bitmap.getHeight();
        step = 8;

        active = false;
        // drift in [0, 3) is shifted to [-1.5, 1.5), so sprites lean either way.
        drift = rand.nextFloat() * 3;
        if (drift >= 1.5) {
            drift -= 3;
        }

        paint.setAlpha(alpha);
    }

    public float getX() {
        return x;
    }

    /**
     * Moves x left when the bitmap's centre is at or left of targetX and right otherwise, and
     * moves y up when the centre is at or above targetY and down otherwise, each by the current
     * step.
     */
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
        // step decays from 8 by 0.9 per call; 8 * 0.9^20 is about 0.97, so the twentieth call
        // resets it to 8 and clears active.
        step *= .9;
        if (step < 1) {
            step = 8;
            active = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Drawn 50 pixels left of x.
        canvas.drawBitmap(bitmap, x - 50, y, this.paint);
    }

    public void setActive(boolean val) {
        active = val;
    }

    public float getY() {
        return y;
    }

    public void update(boolean fromTop) {
        if (fromTop) {
            y += speed;
            x += drift;

            // bottom includes the bitmap height, so the sprite restarts just above the top only
            // once it is fully below the screen.
            if (y >= bottom) {
                y = -bitmap.getHeight();
                x = startY;
            }
        } else {
            y -= speed;
            x += drift;
            if (y <= -bitmap.getHeight()) {
                y = bottom;
                x = startY;
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void loadSetting() {
        speedSetting = Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber;
    }
}
