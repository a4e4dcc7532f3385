/*
 * Tests the background editor (SingleView1), reached through MainPage's backgrounds grid with
 * TextAndStickersTest's helpers. The chosen background must fill the layout. Text and Sticker
 * requests left unanswered in the frame editor must be delivered here instead. Saving must write
 * an unmarked picture to the folder and the database before the wallpaper picker opens.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static s.hd_live_wallpaper.love_couple_photo_collage.TextAndStickersTest.*;

import android.app.WallpaperManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import s.hd_live_wallpaper.love_couple_photo_collage.sticker.StickerView;
import s.hd_live_wallpaper.love_couple_photo_collage.text.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleView1Test {

    @Before
    public void reset() {
        // Reuses the other class's reset for the static pending codes, layouts and canvases; the
        // service's bitmap is cleared so the wallpaper check sees only this test's value.
        new TextAndStickersTest().reset();
        Love_couple_photo_collage_Service.backgroundBitmap = null;
    }

    @Test
    public void chosenBackgroundFillsTheLayout() {
        editor(SingleView1.class, 2);
        Bitmap shown = SingleView.captureView(SingleView1.mainLayout);
        // Grid item 2 is expected to show bg8, and bg8's top-left pixel is the reference colour
        // for every sampled point.
        int colour = BitmapFactory.decodeResource(SingleView1.mainLayout.getResources(), R.drawable.bg8).getPixel(0, 0);
        int w = shown.getWidth() - 1, h = shown.getHeight() - 1;
        // Two opposite corners and the centre must all match, so the background has to cover the
        // whole layout.
        for (int[] at : new int[][]{{0, 0}, {w, h}, {w / 2, h / 2}}) {
            assertEquals(colour, shown.getPixel(at[0], at[1]));
        }
    }

    @Test
    public void textAndStickerLandHereAfterRequestsLeftOpenInTheFrameEditor() {
        // The frame editor's Text and Stickers screens, each left with back.
        SingleView frames = editor(SingleView.class, 0);
        frames.findViewById(R.id.text0).performClick();
        next(frames, TextActivity.class).onBackPressed();
        frames.findViewById(R.id.stickers0).performClick();
        next(frames, Sticker_frame.class).onBackPressed();

        // The background editor opened afterwards must finish both screens and take the text and
        // sticker as its children 2 and 3. The frame editor's layout must keep only its two
        // starting children.
        SingleView1 editor = editor(SingleView1.class, 0);
        assertTrue(text(editor, "Love", 0, 0).isFinishing());
        assertTrue(sticker(editor, 0).isFinishing());
        ViewGroup layout = SingleView1.mainLayout;
        assertTrue(layout.getChildAt(2) instanceof TextSticker);
        assertTrue(layout.getChildAt(3) instanceof StickerView);
        assertEquals(2, SingleView.mainLayout.getChildCount());
    }

    @Test
    public void savedToTheFolderAndDatabaseAndSetAsWallpaper() {
        SingleView1 editor = editor(SingleView1.class, 0);
        sticker(editor, 0);
        text(editor, "Love", 0, 600);
        touch(SingleView1.mainLayout, MotionEvent.ACTION_DOWN, 160, 200); // marks the text
        editor.findViewById(R.id.save0).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Love couple Photo collage");
        assertTrue(folder.list()[0].endsWith(".jpg"));
        assertEquals(1, DatabaseUtils.queryNumEntries(new ImageDbHelper(editor).getReadableDatabase(), "ImageTable"));
        // Read back from the newest database row: the selection mark around the touched text must
        // be absent, while the text itself must be present.
        int[] saved = lastSaved(editor);
        assertFalse(holds(saved, MARK));
        assertTrue(holds(saved, 0xFF00FF58));

        editor.findViewById(R.id.setwall0).performClick();
        // The wallpaper button opens the live wallpaper picker and hands the composed picture to
        // the service through its static bitmap.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(editor).getNextStartedActivity().getAction());
        assertNotNull(Love_couple_photo_collage_Service.backgroundBitmap);
    }
}
