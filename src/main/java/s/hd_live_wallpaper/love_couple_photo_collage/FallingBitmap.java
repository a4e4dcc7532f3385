/*
 * A sprite that moves a half-size copy of a bitmap down or up the screen from the horizontal
 * centre, at a random speed and with a random sideways drift. When it leaves the screen it wraps
 * to the far edge. Each update also sets the alpha of a Paint shared by all instances, which hides
 * sprites in the upper half of the travel range. moveToward nudges the sprite in shrinking steps
 * and clears active once they decay.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class FallingBitmap implements HeartSprite {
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
    private float centerX;
    private int width;
    private int height;

    public FallingBitmap(Bitmap b, int screenHeight, int screenWidth) {
        Random rand = new Random();
        // Speed in [1, 9) pixels per update.
        speed = 1 + rand.nextFloat() * 8;

        float scale = 0.5f * (rand.nextFloat());
        // 0.5f * nextFloat() is below 0.5, so this branch is always taken and every sprite is half
        // the source size; 200x120 becomes 100x60.
        if (scale <= 0.5) {
            scale = .5f;
        }

        width = (int) (b.getWidth() * scale);
        height = (int) (b.getHeight() * scale);
        if (width == 0 || height == 0) {
            width = b.getWidth() / 4;
            height = b.getHeight() / 4;
        }

        bitmap = Bitmap.createScaledBitmap(b, width, height, true);
        // centerX is also the column the sprite wraps back to; screenWidth / 2 uses integer
        // division.
        centerX = x = screenWidth / 2;
        y = -bitmap.getHeight();
        bottom = screenHeight + bitmap.getHeight();
        step = 8;

        active = false;
        // drift in [0, 20) is shifted to [-10, 10).
        drift = rand.nextFloat() * 20;
        if (drift >= 10) {
            drift -= 20;
        }

        paint.setAlpha(alpha);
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
        // Same decay as the other sprites: from 8, the step drops below 1 on the twentieth call.
        step *= .9;
        if (step < 1) {
            step = 8;
            active = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // The static paint's alpha is whatever the most recent updateAlpha call, on any instance,
        // set.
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
            updateAlpha();
            if (y >= bottom) {
                y = -bitmap.getHeight();
                x = centerX;
            }
        } else {
            y -= speed;
            x += drift;
            updateAlpha();
            if (y <= -bitmap.getHeight()) {
                y = bottom;
                x = centerX;
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * With bottom = 1000, a sprite at y <= 500 is hidden. In the lower half the paint gets the old
     * alpha before alpha becomes 255, so the first call after crossing still passes 0 and the
     * sprite shows from the next call.
     */
    public void updateAlpha() {
        if (y <= bottom / 2) {
            alpha = 0;
            paint.setAlpha(alpha);
        } else {
            paint.setAlpha(alpha);
            alpha = 255;
        }
    }

    public void loadSetting() {
        speedSetting = Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber;
    }
}
