package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;

/**
 * Grid of sticker pictures, shown the way ImageGridAdapter shows the backgrounds.
 */
class StickerAdapter extends ImageGridAdapter {
    public Integer[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2,
            R.drawable.sticker3, R.drawable.sticker4};

    public StickerAdapter(Context c) {
        super(c);
        imageIds = stickerIds;
    }
}
