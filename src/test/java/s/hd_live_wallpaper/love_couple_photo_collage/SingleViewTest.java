package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static s.hd_live_wallpaper.love_couple_photo_collage.TextAndStickersTest.touch;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleViewTest {

    /** The media store: the gallery's DATA column and MediaStore.insertImage's writes. */
    public static class Media extends ContentProvider {
        /**
         * Path returned in the _data column of every query; editorWithPhoto sets it to the JPEG it
         * writes before the gallery result arrives.
         */
        static String data;
        public boolean onCreate() { return true; }
        /**
         * URI, projection and selection are ignored, so a query for media id 7 still yields the
         * single row holding data.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {data});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
        public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        /**
         * Any URI and mode opens the same cache file, so whatever is written through openFile can
         * be decoded from shared.jpg.
         */
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "shared.jpg"), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Before
    public void reset() {
        TextActivity.canvas = null;
        Sticker_frame.photoCanvas = null;
        Love_couple_photo_collage_Service.backgroundBitmap = null;
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * Kept so the camera test can recreate the same editor while the camera is out; each
     * openEditor call replaces it.
     */
    private static ActivityController<SingleView> controller;

    /** MainPage's frames button, then a tap on the grid's third frame. */
    private static SingleView openEditor() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        page.findViewById(R.id.frames).performClick();
        // Position 2 is the third grid item; the gallery test expects frame3 on imageView0 as a
        // result.
        Child_grid grid = Robolectric.buildActivity(Child_grid.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((GridView) grid.findViewById(R.id.gridview001)).performItemClick(null, 2, 0);
        // Built from the grid's started intent so the editor receives whatever extras the grid put
        // there.
        controller = Robolectric.buildActivity(SingleView.class, shadowOf(grid).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** Picks dialog row `item`; returns the request the picker was started with. */
    private static Intent pick(SingleView editor, int item, int requestCode) {
        editor.findViewById(R.id.pick0).performClick();
        // Row 0 is the gallery (request code 2) and row 1 the camera (request code 1), as the
        // tests use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Cleared so the picker's request is not returned as the next started activity in later
        // assertions.
        shadowOf(editor).clearNextStartedActivities();
        return started.intent;
    }

    /** A JPEG whose left half is red and right half blue. */
    private static File jpeg(File file, int w, int h) throws Exception {
        // Creates the parent directory, which for the camera test is wherever the editor's photo
        // path points.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Blue first, then red clipped to the left half: for a 300x200 image, red covers x from 0
        // to 149.
        b.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(b);
        canvas.clipRect(0, 0, w / 2, h);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static boolean red(int pixel) {
        // The margin of 100 tolerates JPEG colour bleeding: pure red passes, while blue and white
        // fail.
        return Color.red(pixel) > Color.blue(pixel) + 100;
    }

    /** White as the screen, where neither photo nor frame covers the layout. */
    private static boolean white(Bitmap b) {
        // A point the tests expect to be outside both photo and frame; any channel at 240 or below
        // fails.
        int pixel = b.getPixel(b.getWidth() / 2, b.getHeight() * 3 / 4);
        return Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240;
    }

    /** The editor with a 300x200 photo picked from the gallery. */
    private static SingleView editorWithPhoto() throws Exception {
        SingleView editor = openEditor();
        // The picked file's path is served through the _data column, since the result URI below
        // carries only media id 7.
        Media.data = jpeg(new File(editor.getCacheDir(), "picked.jpg"), 300, 200).getPath();
        // Request code 2 with ACTION_PICK identifies the gallery branch.
        Intent request = pick(editor, 0, 2);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return editor;
    }

    private static Bitmap photo(SingleView editor) {
        // The bitmap the editor set on image01, read through its BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image01)).getDrawable()).getBitmap();
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    private static String size(SingleView editor) {
        // Size of the composition layout, which every saved, shared or wallpaper bitmap must
        // match.
        View layout = editor.findViewById(R.id.main_relative0);
        return layout.getWidth() + "x" + layout.getHeight();
    }

    @Test
    public void galleryPhotoShowsUnderTheFrameAndFollowsTheFingers() throws Exception {
        SingleView editor = editorWithPhoto();
        ImageView frame = editor.findViewById(R.id.imageView0);
        assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals("300x200", size(photo(editor)));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.pick0).getVisibility());

        // Through the screen, from where the hidden pick button stood: the photo takes the drag.
        View layout = (View) editor.findViewById(R.id.main_relative0).getParent();
        // The pick button is invisible but still holds its place, so a touch at its centre must
        // reach the photo beneath.
        View pick = editor.findViewById(R.id.pick0);
        float x = pick.getLeft() + pick.getWidth() / 2f, y = pick.getTop() + pick.getHeight() / 2f;
        touch(layout, MotionEvent.ACTION_DOWN, x, y);
        touch(layout, MotionEvent.ACTION_MOVE, x + 50, y + 30);
        // The second finger's POINTER_DOWN carries index 1 in bits 8 and up. The pointers at
        // (100,100) and (200,100) give span 100 and middle (150,100).
        touch(layout, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        // Moved by (50, 30), then doubled about the fingers' middle (150, 100) ...
        ImageView image = editor.findViewById(R.id.image01);
        // Trace: the drag leaves a translation of (50,30). Doubling the span to 200 scales by 2
        // about (150,100), so tx = 2*50 - 150 = -50 and ty = 2*30 - 100 = -40.
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        assertArrayEquals(new float[] {2, 0, -50, 0, 2, -40}, Arrays.copyOf(m, 6), 1e-3f);
        // ... then turned a quarter clockwise about it.
        touch(layout, MotionEvent.ACTION_MOVE, 150, 0, 150, 200);
        // Span 200 and middle (150,100) are unchanged, now vertical. The turn x' = 250 - y, y' = x
        // - 50, applied to x = 2X - 50, y = 2Y - 40, gives x' = 290 - 2Y and y' = 2X - 100.
        image.getImageMatrix().getValues(m);
        assertArrayEquals(new float[] {0, -2, 290, 2, 0, -100}, Arrays.copyOf(m, 6), 1e-3f);
    }

    @Test
    public void cameraPhotoIsTurnedUprightByItsExif() throws Exception {
        SingleView editor = openEditor();
        Intent request = pick(editor, 1, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // A cancelled camera result leaves the pick button visible.
        shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pick0).getVisibility());

        // The JPEG is written where the editor said the camera would store it, then tagged as
        // needing a 90 degree clockwise turn.
        ExifInterface exif = new ExifInterface(jpeg(new File(editor.getPhotoPath()), 300, 200).getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The screen is built anew while the camera runs.
        editor = controller.recreate().get();
        // The result carries no data, so the recreated editor must load the photo from the path it
        // kept.
        editor.onActivityResult(1, Activity.RESULT_OK, null);
        Bitmap shown = photo(editor);
        // 300x200 turned a quarter becomes 200x300.
        assertEquals("200x300", size(shown));
        // Turned clockwise: the red left half is now on top.
        assertTrue(red(shown.getPixel(100, 50)));
        assertFalse(red(shown.getPixel(100, 250)));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.pick0).getVisibility());
        // An animated view is drawn and touched even while invisible.
        assertNull(editor.findViewById(R.id.pick0).getAnimation());
    }

    @Test
    public void saveWritesTheCompositionToTheFolderAndTheDatabase() throws Exception {
        SingleView editor = editorWithPhoto();
        editor.findViewById(R.id.save0).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Love couple Photo collage").listFiles();
        assertEquals(1, saved.length);
        Bitmap file = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved JPEG must have the layout's size, the photo's red half at (50,100), and white
        // where neither photo nor frame covers.
        assertEquals(size(editor), size(file));
        assertTrue(red(file.getPixel(50, 100)));
        assertTrue(white(file));

        // The same composition is also stored as a database blob, one row for this single save.
        Cursor rows = new ImageDbHelper(editor).getReadableDatabase().rawQuery("SELECT image_bitmap FROM ImageTable", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        byte[] png = rows.getBlob(0);
        rows.close();
        assertEquals(size(editor), size(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void saveReplacesNoEarlierPicture() throws Exception {
        SingleView editor = editorWithPhoto();
        File dir = new File(Environment.getExternalStorageDirectory(), "Love couple Photo collage");
        dir.mkdirs();
        // Creates empty files Image-1 to Image-9999, leaving Image-0 as the only free name of that
        // form.
        for (int i = 1; i < 10000; i++) {
            new File(dir, "Image-" + i + ".jpg").createNewFile();
        }
        editor.findViewById(R.id.save0).performClick();
        // 9999 files plus one shows the save added a file instead of overwriting one; a non-empty
        // Image-0 shows it took the free name.
        assertEquals(10000, dir.list().length);
        assertTrue(new File(dir, "Image-0.jpg").length() > 0);
    }

    /** An ad that has loaded: showing it uses it up; closing it calls the listener. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Starts loaded; show clears the flag, which the test reads back to prove show was called.
         */
        boolean loaded = true;
        AdListener listener;
        public boolean isLoaded() { return loaded; }
        public void show() { loaded = false; }
        public void setAdListener(AdListener l) { listener = l; }
    }

    @Test
    public void aShownAdOpensTheTextOrStickerScreenOnceItCloses() {
        SingleView editor = openEditor();
        int[] buttons = {R.id.text0, R.id.stickers0};
        Class<?>[] screens = {TextActivity.class, Sticker_frame.class};
        for (int i = 0; i < 2; i++) {
            LoadedAd ad = new LoadedAd();
            MainPage.interstitialAd = ad;
            // Zeroed before each click so the count from the previous round is not carried over.
            MainPage.adShownCount = 0;
            editor.findViewById(buttons[i]).performClick();
            assertFalse(ad.loaded);
            // Nothing starts while the ad is shown: the screen opens only from onAdClosed, and
            // exactly once.
            assertNull(shadowOf(editor).getNextStartedActivity());
            ad.listener.onAdClosed();
            assertEquals(screens[i].getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(editor).getNextStartedActivity());
        }
        // Restores a plain ad and a zero count, since both are static and would otherwise reach
        // later tests.
        MainPage.interstitialAd = new InterstitialAd();
        MainPage.adShownCount = 0;
    }

    @Test
    public void shareOffersTheInsertedPictureInAChooser() throws Exception {
        SingleView editor = editorWithPhoto();
        editor.findViewById(R.id.share0).performClick();
        // Lets work queued on the main looper run before the chooser is looked for.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Id 1 comes from Media.insert, while the picture itself is read from the file
        // Media.openFile backs.
        assertEquals(Uri.parse("content://media/external/images/media/1"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeFile(new File(editor.getCacheDir(), "shared.jpg").getPath());
        assertTrue(red(shared.getPixel(50, 100)));
        assertTrue(white(shared));
    }

    @Test
    public void wallpaperGetsTheCompositionAndTheServiceScreenOpens() throws Exception {
        SingleView editor = editorWithPhoto();
        editor.findViewById(R.id.setwall0).performClick();

        // Handed over through the service's static field; it must match the layout's size and show
        // both the photo and the white area.
        Bitmap wall = Love_couple_photo_collage_Service.backgroundBitmap;
        assertEquals(size(editor), size(wall));
        assertTrue(red(wall.getPixel(50, 100)));
        assertTrue(white(wall));
        // Started for a result, with the service named as the live wallpaper component.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(editor, Love_couple_photo_collage_Service.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
