package s.hd_live_wallpaper.love_couple_photo_collage.sticker;

import s.hd_live_wallpaper.love_couple_photo_collage.text.TextTouchListener;

/**
 * Moves, scales and turns a sticker on SingleView's layout.
 */
public class PrimaryStickerTouchListener extends TextTouchListener {

    public PrimaryStickerTouchListener(StickerView stickerView) {
        super(stickerView.canvas);
    }
}
