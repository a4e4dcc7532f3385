/*
 * Drives the saved-images screens through Robolectric: MainPage's gallery button opens
 * New_Gallery, whose grid lists PNGs from an external-storage folder, newest first. act() performs
 * share, delete or slideshow through the grid's multi-choice action mode. A grid item click opens
 * the ImageViewPager viewer, which swipes, shares, sets the live wallpaper and deletes. Pressing
 * Back in the gallery offers a rating dialog. New_Gallery.gridView, New_Gallery.selectedPositions
 * and the service's background bitmap are static, so they link the screens and are reset before
 * each test. Helpers build each next activity from the intent the previous one started.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import s.hd_live_wallpaper.love_couple_photo_collage.Love_couple_photo_collage_Service;
import s.hd_live_wallpaper.love_couple_photo_collage.MainPage;
import s.hd_live_wallpaper.love_couple_photo_collage.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Indexed like pics, so a thumbnail's pixel colour tells which file it shows.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    // pics[0] is the newest
    final File[] pics = new File[3];

    @Before
    public void reset() {
        // Static selection and grid state would otherwise carry over from the previous test.
        New_Gallery.selectedPositions.clear();
        Love_couple_photo_collage_Service.backgroundBitmap = null;
    }

    void makePictures() throws IOException {
        // The folder the gallery lists; it must match the name the app reads.
        File dir = new File(Environment.getExternalStorageDirectory(), "Love couple Photo collage");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            // Names run p2, p1, p0 while dates run newest to oldest, so an ascending name sort
            // would fail the order check.
            pics[i] = new File(dir, "p" + (2 - i) + ".png");
            try (FileOutputStream out = new FileOutputStream(pics[i])) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Month 2 is March. pics[0] is Mar 5 21:07:03, pics[1] is Mar 3 11:07:03 and pics[2]
            // is Mar 1 01:07:03, which gives the captions below.
            pics[i].setLastModified(new GregorianCalendar(2021, 2, 5 - 2 * i, 21 - 10 * i, 7, 3).getTimeInMillis());
        }
    }

    static New_Gallery open() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        page.findViewById(R.id.gallery).performClick();
        // The gallery is built from the intent MainPage started, so it gets the same extras as a
        // real launch.
        return Robolectric.buildActivity(New_Gallery.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    static void act(int item, int... positions) {
        for (int p : positions) {
            // Checking items opens the action mode. With no positions given, act() works on
            // whatever is already checked.
            New_Gallery.gridView.setItemChecked(p, true);
        }
        // AbsListView keeps its contextual mode in this private field; performing the menu item
        // runs the gallery's action handler.
        ActionMode mode = ReflectionHelpers.getField(New_Gallery.gridView, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(item, 0);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsNewestFirstWithDatesOrEmptyView() throws IOException {
        New_Gallery g = open();
        assertEquals(View.VISIBLE, g.findViewById(R.id.textempty).getVisibility());
        assertEquals(View.GONE, New_Gallery.gridView.getVisibility());
        makePictures();
        int fds = new File("/proc/self/fd").list().length;
        g = open();
        // Each thumbnail's file is closed once decoded.
        assertTrue(new File("/proc/self/fd").list().length < fds + 3);
        assertEquals(View.GONE, g.findViewById(R.id.textempty).getVisibility());
        // Mar 5 at 21:07:03 becomes "Mar 5 09:07:03 PM", a 12-hour clock with AM/PM.
        String[] captions = {"Mar 5 09:07:03 PM", "Mar 3 11:07:03 AM", "Mar 1 01:07:03 AM"};
        assertEquals(3, New_Gallery.gridView.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = New_Gallery.gridView.getChildAt(i);
            assertEquals(captions[i], ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
            Bitmap thumb = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
            assertEquals(COLORS[i], thumb.getPixel(1, 1));
        }
    }

    @Test
    public void sharesSelectedFiles() throws IOException {
        makePictures();
        New_Gallery g = open();
        // Positions 0 and 2 are pics[0] and pics[2], the newest and the oldest.
        act(R.id.share1, 0, 2);
        // The started intent is a chooser that wraps the actual send intent.
        Intent send = next(g).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(pics[0]), Uri.fromFile(pics[2])),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksWithCountThenRemoves() throws IOException {
        makePictures();
        New_Gallery g = open();
        act(R.id.delete1, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this image?", ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.positive_button).performClick();
        assertFalse(pics[1].exists());
        // After deleting, the gallery finishes and starts itself again; the test builds the new
        // instance from that intent.
        Intent again = next(g);
        assertTrue(g.isFinishing());
        g = Robolectric.buildActivity(New_Gallery.class, again).setup().get();
        // With pics[1] gone, positions 0 and 1 now hold pics[0] and pics[2].
        act(R.id.delete1, 0, 1);
        d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.message)).getText().toString().contains("2 images"));
        d.findViewById(R.id.negative_button).performClick();
        assertTrue(pics[0].exists());
        // Cancelling kept both items checked, so this deletes pics[0] and pics[2] with nothing
        // checked anew.
        act(R.id.delete1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertFalse(pics[0].exists() || pics[2].exists());
    }

    @Test
    public void slideshowNeedsTwoAndFlipsThem() throws IOException {
        makePictures();
        New_Gallery g = open();
        act(R.id.slideshow, 2);
        assertEquals("Minimum two images to show", ShadowToast.getTextOfLatestToast());
        // One picture gets only a toast and no slideshow.
        assertNull(next(g));
        ShadowLooper.idleMainLooper();
        // After the toast the selection stays: position 2 is still checked and position 0 is not.
        assertTrue(((Checkable) New_Gallery.gridView.getChildAt(2)).isChecked());
        assertFalse(((Checkable) New_Gallery.gridView.getChildAt(0)).isChecked());
        act(R.id.slideshow, 0);
        Activity show = Robolectric.buildActivity(Slide_show.class, next(g)).setup().get();
        AViewFlipper f = (AViewFlipper) ((ViewGroup) show.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, f.getChildCount());
        // The picture checked first (position 2, blue) shows first.
        assertEquals(COLORS[2], shown(f));
        // After 2600 ms of looper time, the flipper has moved to the other picture.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertEquals(COLORS[0], shown(f));
    }

    static int shown(AViewFlipper f) {
        return ((BitmapDrawable) ((ImageView) f.getCurrentView()).getDrawable()).getBitmap().getPixel(1, 1);
    }

    static ImageViewPager viewer(int position) {
        New_Gallery g = open();
        // A plain tap, with no action mode, opens the viewer and finishes the gallery.
        New_Gallery.gridView.performItemClick(New_Gallery.gridView.getChildAt(position), position, position);
        assertTrue(g.isFinishing());
        return Robolectric.buildActivity(ImageViewPager.class, next(g)).setup().get();
    }

    /**
     * A horizontal swipe at y = 200, as down, midpoint move and up over 40 ms, sent through the
     * activity so its gesture handling sees it.
     */
    static void fling(Activity a, float from, float to) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 200, 0));
    }

    @Test
    public void viewerOpensAtTapSwipesAndGoesBack() throws IOException {
        makePictures();
        int fds = new File("/proc/self/fd").list().length;
        ImageViewPager v = viewer(1);
        assertTrue(new File("/proc/self/fd").list().length < fds + 3);
        AViewFlipper f = (AViewFlipper) v.findViewById(R.id.viewFlipper);
        assertEquals(COLORS[1], shown(f));
        // The viewer starts at position 1 (green). A swipe to the left shows position 2 (blue);
        // two swipes to the right go back through green to position 0 (red).
        fling(v, 250, 50);
        assertEquals(COLORS[2], shown(f));
        fling(v, 50, 250);
        fling(v, 50, 250);
        assertEquals(COLORS[0], shown(f));
        // The shown picture was removed meanwhile: nothing to share.
        pics[0].delete();
        v.findViewById(R.id.setwall).performClick();
        // The share button (id setwall) starts nothing once the shown file no longer exists.
        assertNull(next(v));
        v.onBackPressed();
        assertTrue(v.isFinishing());
        assertEquals(New_Gallery.class.getName(), next(v).getComponent().getClassName());
    }

    /**
     * Registered under authority "media" so the viewer's insert of a shared image succeeds. Every
     * openFile goes to one cache file named "shared", which the test then decodes to see what was
     * written.
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "shared"), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void viewerSharesWithWatermarkSetsWallpaperAndDeletes() throws IOException {
        makePictures();
        Media media = Robolectric.buildContentProvider(Media.class).create("media").get();
        ImageViewPager v = viewer(1);
        v.findViewById(R.id.setwall).performClick();
        Intent chooser = next(v);
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("media", shared.getAuthority());
        Bitmap b = BitmapFactory.decodeFile(new File(media.getContext().getCacheDir(), "shared").getPath());
        int dark = 0;
        // Scans the row three pixels above the watermark position, from its x to the image's right
        // edge at 400, counting dark pixels.
        for (int x = v.watermarkPosition.x; x < 400; x++) {
            dark += Color.green(b.getPixel(x, v.watermarkPosition.y - 3)) < 80 ? 1 : 0;
        }
        // Pixel (5, 5) is still the green picture, and more than five dark pixels show that a
        // watermark was drawn.
        assertTrue(Color.green(b.getPixel(5, 5)) > 200 && dark > 5);

        // The menu item with id share is the one that sets the live wallpaper.
        shadowOf(v).clickMenuItem(R.id.share);
        Intent wall = next(v);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wall.getAction());
        assertEquals(new ComponentName(v, Love_couple_photo_collage_Service.class),
                wall.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The shown picture becomes the service's static background bitmap.
        assertEquals(COLORS[1], Love_couple_photo_collage_Service.backgroundBitmap.getPixel(1, 1));

        shadowOf(v).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertFalse(pics[1].exists());
        // Only the shown file is removed, and the viewer returns to the gallery.
        assertTrue(pics[0].exists() && pics[2].exists() && v.isFinishing());
        assertEquals(New_Gallery.class.getName(), next(v).getComponent().getClassName());
    }

    @Test
    public void backShowsRateDialogAndRemembersNoThanks() {
        int[] buttons = {R.id.rateus, R.id.later, R.id.nothanks};
        for (int button : buttons) {
            New_Gallery g = open();
            g.onBackPressed();
            Dialog d = ShadowDialog.getLatestDialog();
            // Back shows the dialog instead of finishing.
            assertTrue(d.isShowing() && !g.isFinishing());
            d.findViewById(button).performClick();
            // Each button closes the dialog and finishes the gallery. "Later" leaves the prompt
            // enabled, since the next pass shows a new dialog.
            assertTrue(!d.isShowing() && g.isFinishing());
            if (button == R.id.rateus) {
                assertEquals(Uri.parse("market://details?id=s.hd_live_wallpaper.love_couple_photo_collage"), next(g).getData());
            }
        }
        New_Gallery g = open();
        Dialog last = ShadowDialog.getLatestDialog();
        g.onBackPressed();
        // The latest dialog is still the one from before this Back, so no dialog was created.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertTrue(g.isFinishing());
    }
}
