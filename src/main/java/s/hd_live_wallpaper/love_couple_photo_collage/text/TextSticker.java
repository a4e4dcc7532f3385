package s.hd_live_wallpaper.love_couple_photo_collage.text;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import s.hd_live_wallpaper.love_couple_photo_collage.R;

/**
 * A text laid on an editor's layout; its dashed border shows while it is selected.
 */
public class TextSticker extends TextView {
    final PhotoCanvas canvas;

    public TextSticker(Context context, PhotoCanvas canvas) {
        super(context);
        this.canvas = canvas;
        setGravity(Gravity.CENTER);
        setTextSize(30);
        setBackgroundResource(R.drawable.item_mark);
    }
}
