package s.hd_live_wallpaper.love_couple_photo_collage.sticker;

/**
 * Moves, scales and turns a sticker on SingleView1's layout.
 */
public class SecondaryStickerTouchListener extends PrimaryStickerTouchListener {

    public SecondaryStickerTouchListener(StickerView stickerView) {
        super(stickerView);
    }
}
