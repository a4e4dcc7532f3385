package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;

/**
 * Grid of photo frames: coloured borders with a clear middle that the photo shows through. It
 * shows them the way ImageGridAdapter shows the backgrounds.
 */
class FrameImages extends ImageGridAdapter {
    public Integer[] frames = {R.drawable.frame1, R.drawable.frame2,
            R.drawable.frame3, R.drawable.frame4};

    public FrameImages(Context c) {
        super(c);
        imageIds = frames;
    }
}
