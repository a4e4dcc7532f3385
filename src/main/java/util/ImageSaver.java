package util;

import android.content.Context;
import android.graphics.Bitmap;

import s.hd_live_wallpaper.love_couple_photo_collage.ImageDbHelper;

/**
 * Stores a composed picture in the app's database, under the time it was saved.
 */
public class ImageSaver {

    public static void save(Context context, Bitmap bitmap) {
        new ImageDbHelper(context).saveImage(bitmap, String.valueOf(System.currentTimeMillis()));
    }
}
