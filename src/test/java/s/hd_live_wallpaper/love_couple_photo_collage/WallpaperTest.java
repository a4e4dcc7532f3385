/*
 * Runs the live-wallpaper engine in Robolectric with native graphics and checks what it draws into
 * a 480 by 800 bitmap-backed surface. start() commits the heart preferences, then creates, sizes
 * and shows the engine, in that order. frames() advances the main looper, which is how frames get
 * drawn. sprites() and positions() read the engine's private sprite list by reflection, so the
 * tests can compare heart positions before and after frames. count() tallies surface pixels of one
 * exact colour.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Sized to match the onSurfaceChanged call in start(); count() scans its bitmap and the
     * hidden-engine check reads its frames counter.
     */
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(480, 800);
    /**
     * Shared with the engine, which reads these keys, so every value is committed before the
     * engine that should see it is created or made visible.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private WallpaperService.Engine engine;

    @Before
    public void reset() {
        // The composition bitmap is static and outlives a test, so it is cleared; otherwise one
        // test's green composition would replace another test's background.
        Love_couple_photo_collage_Service.backgroundBitmap = null;
    }

    @Test
    public void drawsBackgroundAndHeartsThatFallAndFleeATouch() throws Exception {
        start(true, "1");
        List<?> sprites = sprites();
        // This test stores no "bubblenumber", so the sprite count falls back to the settings
        // default.
        assertEquals(Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber, sprites.size());
        float[] a = positions();
        frames(3);
        float[] b = positions();
        for (int i = 0; i < sprites.size(); i++) {
            // SwayingBitmap always rises; the others fall.
            assertEquals(sprites.get(i) instanceof SwayingBitmap, b[2 * i + 1] < a[2 * i + 1]);
        }
        // Of the 480 × 800 = 384000 pixels, over 300000 but not all must match the background's
        // corner colour; the hearts cover the rest.
        int background = count(bg1());
        assertTrue(background > 300000 && background < 480 * 800);
        assertTrue(count(heartColor()) > 0);

        // Touch at the surface centre.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
        frames(1);
        float[] c = positions();
        for (int i = 0; i < c.length; i++) {
            // one step of 8 away from the touch, no drift
            assertEquals(8, Math.abs(c[i] - b[i]), 0.01);
        }
    }

    @Test
    public void risingDirectionSendsEveryHeartUp() throws Exception {
        // Committed before start() so the new engine builds six sprites instead of the default
        // count.
        prefs.edit().putInt("bubblenumber", 6).commit();
        start(true, "2");
        assertEquals(6, sprites().size());
        float[] a = positions();
        frames(3);
        float[] b = positions();
        // Odd indexes hold y values, and a smaller y is higher on screen.
        for (int i = 1; i < a.length; i += 2) {
            assertTrue(b[i] < a[i]);
        }
    }

    @Test
    public void heartsOffDrawOnlyTheBackgroundWhichACompositionReplaces() {
        start(false, "1");
        frames(2);
        // With hearts off, all 384000 pixels match the background's corner colour.
        assertEquals(480 * 800, count(bg1()));

        Bitmap composition = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        composition.eraseColor(Color.GREEN);
        // Only 30 by 50 pixels, yet after one frame all 384000 surface pixels are green, so the
        // composition is stretched over the whole surface.
        Love_couple_photo_collage_Service.backgroundBitmap = composition;
        frames(1);
        assertEquals(480 * 800, count(Color.GREEN));

        // hidden: no frames; back from the settings with hearts on: hearts drawn
        engine.onVisibilityChanged(false);
        int drawn = holder.frames;
        prefs.edit().putBoolean("symbolheart", true).commit();
        frames(3);
        // An unchanged frames counter after three frame periods shows that nothing was drawn while
        // hidden.
        assertEquals(drawn, holder.frames);
        engine.onVisibilityChanged(true);
        frames(1);
        // The preference changed while hidden takes effect once the engine is visible again, so
        // some pixels are no longer green.
        assertNotEquals(480 * 800, count(Color.GREEN));
    }

    @Test
    public void tiltingHeartTurnsAboutItsCentre() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        RotatingBitmap sprite = new RotatingBitmap(source, 800, 480);
        for (int i = 0; i < 60; i++) {
            sprite.update(true);
        }
        Bitmap out = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The shift keeps any part drawn left of x = 0 inside the 1000-pixel-wide bitmap.
        canvas.translate(200, 0);
        sprite.draw(canvas, null);
        Bitmap heart = sprite.getBitmap();
        // This is the centre of the sprite's bounds in bitmap coordinates. Turning about that
        // centre keeps it red, whatever angle the 60 updates reached.
        float x = 200 + sprite.getX() + heart.getWidth() / 2f, y = sprite.getY() + heart.getHeight() / 2f;
        assertEquals(Color.RED, out.getPixel((int) x, (int) y));
    }

    private static int bg1() {
        // The background drawable's corner pixel stands as its colour.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.bg1).getPixel(0, 0);
    }

    private static int heartColor() {
        // Pixel (24, 24) of the heart drawable stands as the heart's colour.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.heart).getPixel(24, 24);
    }

    private void start(boolean hearts, String direction) {
        prefs.edit().putBoolean("symbolheart", hearts).putString("Heart_direction", direction).commit();
        engine = Robolectric.setupService(Love_couple_photo_collage_Service.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
    }

    private void frames(int n) {
        // Each requested frame is 40 ms of main-looper time, so frames(3) idles the looper for 120
        // ms.
        ShadowLooper.idleMainLooper(40 * n, TimeUnit.MILLISECONDS);
    }

    private List<?> sprites() throws Exception {
        // The field is private, so it is looked up on the engine's runtime class and opened up.
        Field field = engine.getClass().getDeclaredField("sprites");
        field.setAccessible(true);
        return (List<?>) field.get(engine);
    }

    /** The moving hearts' positions, x then y for each. */
    private float[] positions() throws Exception {
        List<?> sprites = sprites();
        float[] xy = new float[sprites.size() * 2];
        for (int i = 0; i < sprites.size(); i++) {
            Object s = sprites.get(i);
            // invoke returns the float boxed, hence the Float cast.
            xy[2 * i] = (Float) s.getClass().getMethod("getX").invoke(s);
            xy[2 * i + 1] = (Float) s.getClass().getMethod("getY").invoke(s);
        }
        return xy;
    }

    private int count(int color) {
        int n = 0;
        for (int x = 0; x < 480; x++) {
            for (int y = 0; y < 800; y++) {
                // Needs an exact colour match, so blended or antialiased edge pixels do not count.
                if (holder.bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }
}
