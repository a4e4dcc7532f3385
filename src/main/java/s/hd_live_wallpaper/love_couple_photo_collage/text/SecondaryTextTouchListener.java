package s.hd_live_wallpaper.love_couple_photo_collage.text;

/**
 * Moves, scales and turns a text on SingleView1's layout.
 */
public class SecondaryTextTouchListener extends TextTouchListener {

    public SecondaryTextTouchListener(TextSticker textSticker) {
        super(textSticker);
    }
}
