/*
 * A sprite that moves a scaled copy of a bitmap up the screen from a column in the middle third,
 * with a constant sideways drift. When it leaves the top it restarts below the screen. The num
 * argument picks a fixed or a random scale. moveToward nudges the sprite in shrinking steps and
 * clears active once they decay, and draw paints at (x, y) with the caller's paint.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class SwayingBitmap implements HeartSprite {

    float speedSetting;
    private Bitmap bitmap;
    private float x;
    private float y;
    private float fallSpeed;
    private float drift;
    private boolean active;
    private float step;
    private int bottom;
    private float startX;
    private int width;
    private int height;
    float scale;

    public SwayingBitmap(Bitmap b, int screenHeight, int screenWidth, int num) {
        Random rand = new Random();
        // Pixels per update, in [1, 7).
        fallSpeed = 1 + rand.nextFloat() * 6;

        // num 0 gives a random scale in [0, 0.4), with values up to 0.01 raised to 0.2; num 1, 2
        // and 3 give 0.1, 0.2 and 0.3. Any other num leaves scale at 0, so the fallback below
        // makes a quarter-size copy; 400x400 becomes 100x100.
        if (num == 0) {
            scale = 0.4f * (rand.nextFloat());
            if (scale <= 0.01) {
                scale = .2f;
            }
        } else if (num == 3) {
            scale = 0.3f;
        } else if (num == 2) {
            scale = 0.2f;
        } else if (num == 1) {
            scale = 0.1f;
        }

        width = (int) (b.getWidth() * scale);
        height = (int) (b.getHeight() * scale);
        if (width == 0 || height == 0) {
            width = b.getWidth() / 4;
            height = b.getHeight() / 4;
        }

        bitmap = Bitmap.createScaledBitmap(b, width, height, true);
        // The start column is in the middle third of the width, for example [300, 600) for a width
        // of 900.
        startX = screenWidth / 3 + rand.nextFloat() * screenWidth / 3;
        x = startX;
        y = -bitmap.getHeight();
        bottom = screenHeight + bitmap.getHeight();
        step = 8;

        active = false;

        // drift in [0, 3) is shifted to [-1.5, 1.5).
        drift = rand.nextFloat() * 3;

        if (drift >= 1.5) {
            drift -= 3;
        }


    }

    public float getX() {
        return x;
    }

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
        // The step decays from 8 and resets on the twentieth call.
        step *= .9;
        if (step < 1) {
            step = 8;
            active = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public void setActive(boolean val) {
        active = val;
    }

    public float getY() {
        return y;
    }

    // Always rises, whatever the direction flag says
    public void update(boolean fromTop) {
        y -= fallSpeed;
        x += drift;
        // Leaving the top puts y at bottom, one bitmap height below the screen, back at the start
        // column.
        if (y <= -bitmap.getHeight()) {
            y = bottom;
            x = startX;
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
