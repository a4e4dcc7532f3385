package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.shadows.ShadowSurfaceView;

/** Plays the wallpaper host: each frame the engine draws lands in one bitmap. */
class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
    final Bitmap bitmap;
    int frames;

    BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }
}
