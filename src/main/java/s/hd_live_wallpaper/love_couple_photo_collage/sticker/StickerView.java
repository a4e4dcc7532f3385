package s.hd_live_wallpaper.love_couple_photo_collage.sticker;

import android.content.Context;
import android.widget.ImageView;

import s.hd_live_wallpaper.love_couple_photo_collage.R;
import s.hd_live_wallpaper.love_couple_photo_collage.text.PhotoCanvas;

/**
 * A sticker picture laid on an editor's layout; its dashed border shows while it is selected.
 */
public class StickerView extends ImageView {
    final PhotoCanvas canvas;

    public StickerView(Context context, PhotoCanvas canvas) {
        super(context);
        this.canvas = canvas;
        setBackgroundResource(R.drawable.item_mark);
    }
}
