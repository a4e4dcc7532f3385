package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * What the wallpaper engine asks of the moving hearts (FallingBitmap, DriftingBitmap,
 * SwayingBitmap, RotatingBitmap).
 */
interface HeartSprite {
    void update(boolean fromTop);

    void draw(Canvas canvas, Paint paint);

    void setActive(boolean val);

    boolean isActive();

    void moveToward(float targetX, float targetY);
}
