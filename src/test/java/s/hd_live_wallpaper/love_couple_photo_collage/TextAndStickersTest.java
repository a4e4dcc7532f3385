/*
 * Tests the Text and Stickers screens on both editors, and supplies the helpers that
 * SingleView1Test and SingleViewTest import. The helpers walk the app as a user would: MainPage,
 * then a frames or backgrounds grid, the editor, and TextActivity or Sticker_frame. Each new
 * screen is built from the intent the previous one started. touch builds multi-pointer events by
 * hand, and lastSaved with holds inspects the newest picture in the database. The screens share
 * state through static fields, which reset clears before each test.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import s.hd_live_wallpaper.love_couple_photo_collage.sticker.StickerView;
import s.hd_live_wallpaper.love_couple_photo_collage.text.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndStickersTest {

    @Before
    public void reset() {
        // Zeroed so a Text or Sticker request left open in one test is not delivered in the next.
        SingleView.pendingType = SingleView.pendingTarget = 0;
        SingleView1.pendingTextCode = SingleView1.pendingStickerCode = 0;
        // These static fields otherwise still point into activities from earlier tests; cleared so
        // nothing is added to them.
        SingleView.mainLayout = SingleView1.mainLayout = null;
        TextActivity.canvas = TextActivity.secondCanvas = null;
        Sticker_frame.photoCanvas = null;
    }

    /** Starts the screen that from asked for last. */
    static <T extends Activity> T next(Activity from, Class<? extends T> screen) {
        // Consumes one started intent; fails if from started a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from that intent so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** MainPage's frames (or backgrounds) button, then a tap on item pos of the grid. */
    static <T extends Activity> T editor(Class<T> screen, int pos) {
        MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
        // SingleView goes through the frames button, Child_grid and gridview001; any other class
        // goes through the backgrounds button, Child_grid1 and gridview1.
        boolean frames = screen == SingleView.class;
        main.findViewById(frames ? R.id.frames : R.id.backgrounds).performClick();
        Activity list = next(main, frames ? Child_grid.class : Child_grid1.class);
        ((GridView) list.findViewById(frames ? R.id.gridview001 : R.id.gridview1)).performItemClick(null, pos, 0);
        return next(list, screen);
    }

    /** The editor's Text button; types text, picks a font and a colour bar position, touches OK. */
    static TextActivity text(Activity editor, String text, int font, int progress) {
        editor.findViewById(R.id.text0).performClick();
        TextActivity screen = next(editor, TextActivity.class);
        ((EditText) screen.findViewById(R.id.text_enter)).setText(text);
        GridView fonts = (GridView) screen.findViewById(R.id.gridView);
        // Font position font uses the asset fonts/font(font+1).ttf, as the font test checks; for
        // example, 2 gives font3.ttf.
        fonts.performItemClick(fonts.getChildAt(font), font, 0);
        ((SeekBar) screen.findViewById(R.id.picker123)).setProgress(progress);
        // OK is driven by dispatched down and up events instead of performClick.
        touch(TextActivity.okButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(TextActivity.okButton, MotionEvent.ACTION_UP, 1, 1);
        // Lets posted main-looper work run so the text reaches the editor before the caller checks
        // it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The editor's Stickers button, then a tap on sticker pos. */
    static Sticker_frame sticker(Activity editor, int pos) {
        editor.findViewById(R.id.stickers0).performClick();
        Sticker_frame screen = next(editor, Sticker_frame.class);
        GridView grid = (GridView) screen.findViewById(R.id.gridview_items2);
        grid.performItemClick(grid.getChildAt(pos), pos, 0);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** A touch event with one pointer per (x, y) pair. */
    static void touch(View view, int action, float... xy) {
        // One pointer per (x, y) pair, with ids 0 to n-1; an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, edge flags, source and flags are 0, and precision is 1.
        // For POINTER_DOWN the caller puts the pointer index in the action's upper bits.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void textAddedInItsFontAndColour() {
        SingleView editor = editor(SingleView.class, 0);
        // Empty text is refused with a toast; the screen stays open and the layout keeps its two
        // starting children.
        TextActivity screen = text(editor, "", 0, 0);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(2, SingleView.mainLayout.getChildCount());

        // Bar positions 256 and 1280 start the blue-to-green and magenta-to-yellow stretches.
        int[] fonts = {2, 7}, progress = {256, 1280}, colours = {Color.BLUE, Color.MAGENTA};
        // Each accepted text is added after the two starting children, so the i-th text lands at
        // index 2 + i.
        for (int i = 0; i < 2; i++) {
            screen = text(editor, "Love" + i, fonts[i], progress[i]);
            Typeface font = Typeface.createFromAsset(screen.getAssets(), "fonts/font" + (fonts[i] + 1) + ".ttf");
            TextView preview = (TextView) screen.findViewById(R.id.preview);
            TextSticker added = (TextSticker) SingleView.mainLayout.getChildAt(2 + i);
            // The preview and the added sticker must share the text, the same Typeface instance
            // and the colour for that bar position.
            for (TextView view : new TextView[]{preview, added}) {
                assertEquals("Love" + i, view.getText().toString());
                assertSame(font, view.getTypeface());
                assertEquals(colours[i], view.getCurrentTextColor());
            }
            assertTrue(screen.isFinishing());
        }
    }

    /** The pixels of the newest picture in the app's database. */
    static int[] lastSaved(Activity activity) {
        // Takes the newest row by highest col_id and decodes it to ARGB pixels, row by row.
        Cursor row = new ImageDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT image_bitmap FROM ImageTable ORDER BY col_id DESC", null);
        assertTrue(row.moveToFirst());
        byte[] png = row.getBlob(0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** item_mark's stroke colour. */
    static final int MARK = 0xFFFF1744;

    static boolean holds(int[] pixels, int colour) {
        // Needs an exact ARGB match; a single matching pixel is enough.
        for (int pixel : pixels) {
            if (pixel == colour) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void stickerMovedScaledMarkedAndSavedWithoutMarks() {
        SingleView editor = editor(SingleView.class, 0);
        text(editor, "Love", 1, 600);
        // Sticker position 1 shows sticker2, and the new sticker arrives selected.
        assertTrue(sticker(editor, 1).isFinishing());
        ViewGroup layout = SingleView.mainLayout;
        View text = layout.getChildAt(2), added = layout.getChildAt(3);
        Bitmap picture = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker2);
        assertTrue(picture.sameAs(((BitmapDrawable) ((StickerView) added).getDrawable()).getBitmap()));
        assertTrue(added.isSelected());

        // The sticker covers the text; dragged down, it leaves the text's top free.
        touch(layout, MotionEvent.ACTION_DOWN, 160, 200);
        touch(layout, MotionEvent.ACTION_MOVE, 160, 350);
        touch(layout, MotionEvent.ACTION_UP, 160, 350);
        // Dragged from y 200 to y 350: 350 - 200 = 150.
        assertEquals(150, added.getTranslationY(), 0.01);
        // y 100 is above the moved sticker, so the text underneath takes the touch.
        touch(layout, MotionEvent.ACTION_DOWN, 160, 100);
        assertTrue(text.isSelected());
        assertFalse(added.isSelected());

        // Two fingers close to half the span, then turn a quarter clockwise.
        touch(layout, MotionEvent.ACTION_DOWN, 60, 300);
        // The two pointers give span 200, from x 60 to 260, with middle (160,300).
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 300, 260, 300);
        // The span drops to 100, giving scale 100 / 200 = 0.5.
        touch(layout, MotionEvent.ACTION_MOVE, 110, 300, 210, 300);
        // A vertical pair with the same span and middle is a quarter turn clockwise; the unchanged
        // middle keeps translationY at 150.
        touch(layout, MotionEvent.ACTION_MOVE, 160, 250, 160, 350);
        assertEquals(0.5, added.getScaleX(), 0.01);
        assertEquals(90, added.getRotation(), 0.01);
        assertEquals(150, added.getTranslationY(), 0.01);
        assertTrue(added.isSelected());
        assertFalse(text.isSelected());
        touch(layout, MotionEvent.ACTION_DOWN, 160, 10); // the photo, under the frame
        assertFalse(added.isSelected());

        // Saved without marks, with the text (its colour at 600) and the sticker.
        editor.findViewById(R.id.save0).performClick();
        int[] saved = lastSaved(editor);
        assertFalse(holds(saved, MARK));
        assertTrue(holds(saved, 0xFF00FF58));
        // The sticker's centre pixel must appear in the saved picture.
        assertTrue(holds(saved, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void textOnTheBackgroundEditorKeepsOneMarkThere() {
        SingleView1 editor = editor(SingleView1.class, 0);
        text(editor, "Love", 0, 0);
        sticker(editor, 0);
        ViewGroup layout = SingleView1.mainLayout;
        touch(layout, MotionEvent.ACTION_DOWN, 160, 200);
        touch(layout, MotionEvent.ACTION_MOVE, 160, 350);
        // The text's touch clears the sticker's mark only through SingleView1's canvas.
        touch(layout, MotionEvent.ACTION_DOWN, 160, 100);
        assertTrue(layout.getChildAt(2).isSelected());
        assertFalse(layout.getChildAt(3).isSelected());
        touch(layout, MotionEvent.ACTION_DOWN, 160, 10); // the background
        assertFalse(layout.getChildAt(2).isSelected());
    }

    @Test
    public void stickerAddedOnceWhenBothEditorsAsked() {
        SingleView1 background = editor(SingleView1.class, 0);
        background.findViewById(R.id.stickers0).performClick();
        next(background, Sticker_frame.class).onBackPressed();
        // Both pending flags are 3 now: the sticker goes once, to the frame editor.
        assertTrue(sticker(editor(SingleView.class, 0), 0).isFinishing());
        // The frame editor gains one sticker on top of its two children; the background editor
        // keeps its two.
        assertEquals(3, SingleView.mainLayout.getChildCount());
        assertEquals(2, SingleView1.mainLayout.getChildCount());
    }
}
