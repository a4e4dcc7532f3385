/*
 * Robolectric runs that build each entry point, draw it into a bitmap, save it as a PNG under
 * target/start and print what it shows. The activity entries go through show, which lays out the
 * window's decor view at its current size, draws it and prints every visible non-empty label. The
 * wallpaper entry drives the engine lifecycle by hand against a BitmapSurfaceHolder and lets the
 * main looper run for 400 ms, so the engine's 40 ms loop draws several frames into the same
 * bitmap.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: the entries the phone opens, each drawn to target/start/NAME.png with the
 * labels on screen printed. Run one with mvn test -Dtest=AppStart#main (or #settings, #wallpaper).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void main() throws IOException {
        show("main", Robolectric.buildActivity(MainPage.class).setup().get());
    }

    @Test
    public void settings() throws IOException {
        show("settings", Robolectric.buildActivity(Love_couple_photo_collage_Settings_Activity.class).setup().get());
    }

    @Test
    public void wallpaper() throws IOException {
        WallpaperService.Engine engine = Robolectric.setupService(Love_couple_photo_collage_Service.class).onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(480, 800);
        // onCreate turns on touch events; the holder passed here is the one that the later calls
        // draw into.
        engine.onCreate(holder);
        // Stores the 480 by 800 size, loads settings and draws the first frame; nothing is
        // scheduled yet, because the engine is not visible.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        // Draws a second frame and posts the first delayed redraw, which starts the loop.
        engine.onVisibilityChanged(true);
        // At 40 ms per frame, about ten more frames come due within the 400 ms.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        System.out.println("Live wallpaper: " + holder.frames + " frames drawn");
        write("wallpaper", holder.bitmap);
    }

    private static void show(String name, Activity activity) throws IOException {
        // Runs posted work first, so the window has its size before it is measured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // EXACTLY with the decor's own width and height keeps the measured size equal to the
        // window.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        System.out.println(activity.getClass().getSimpleName() + ":");
        printLabels(root);
        write(name, bitmap);
    }

    private static void printLabels(View view) {
        // Hidden or gone views are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text are skipped, so only real labels are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void write(String name, Bitmap bitmap) throws IOException {
        // The path is relative to the working directory; mkdirs creates target/start if it is
        // missing.
        File file = new File("target/start", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the stream even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file);
    }
}
