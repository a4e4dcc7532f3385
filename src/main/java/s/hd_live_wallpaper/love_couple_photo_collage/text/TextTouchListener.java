package s.hd_live_wallpaper.love_couple_photo_collage.text;

import android.view.MotionEvent;
import android.view.View;

import s.hd_live_wallpaper.love_couple_photo_collage.ImageTouchListener;

/**
 * Moves, scales and turns a text or sticker on SingleView's layout, and marks it selected when it
 * is touched. The Secondary listeners and the sticker listeners are this one under their names.
 */
public class TextTouchListener extends ImageTouchListener {
    private final PhotoCanvas canvas;

    public TextTouchListener(TextSticker textSticker) {
        this(textSticker.canvas);
    }

    protected TextTouchListener(PhotoCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public boolean onTouch(View item, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canvas.select(item);
        }
        return super.onTouch(item, event);
    }

    @Override
    protected void transform(View item, float dx, float dy, float scale, float angle, float px, float py) {
        item.setTranslationX(item.getTranslationX() + dx);
        item.setTranslationY(item.getTranslationY() + dy);
        item.setScaleX(item.getScaleX() * scale);
        item.setScaleY(item.getScaleY() * scale);
        item.setRotation(item.getRotation() + angle);
    }
}
