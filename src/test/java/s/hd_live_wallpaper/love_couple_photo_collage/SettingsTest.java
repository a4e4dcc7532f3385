/*
 * Robolectric tests for the settings screen and the widget: the heart checkbox removes and
 * restores the heart rows, the direction dialog shows pictures and stores a tap, the count dialog
 * stores only on OK, two rows open outside screens, the back button finishes, and a tap on the
 * widget opens MainPage. The rows are tapped through the list, as a finger would tap them.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The tests read the same default shared preferences that the activity writes to.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static Love_couple_photo_collage_Settings_Activity start() {
        return Robolectric.buildActivity(Love_couple_photo_collage_Settings_Activity.class).setup().get();
    }

    /** Taps the row of the preference with this key, as a finger on the list does. */
    private static void click(Love_couple_photo_collage_Settings_Activity activity, String key) {
        // Lets posted work run, so the list adapter holds the preference rows before they are
        // searched.
        ShadowLooper.idleMainLooper();
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares by identity, matching the row whose item is the very preference object that
            // has this key.
            if (adapter.getItem(i) == activity.findPreference(key)) {
                // Calls the list's item click handling with no row view, the same path a tap
                // takes; the idle below lets any dialog or start finish.
                list.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void heartCheckboxRemovesAndRestoresTheHeartRows() {
        Love_couple_photo_collage_Settings_Activity activity = start();
        click(activity, "symbolheart");
        assertFalse(prefs.getBoolean("symbolheart", true));
        // After unchecking, the rows are gone from the screen, so findPreference returns null
        // rather than a disabled row.
        assertNull(activity.findPreference("Heart_direction"));
        assertNull(activity.findPreference("bubblenumber"));

        // A fresh activity reads the stored false and starts without the heart rows, until the
        // checkbox is tapped again.
        activity = start();
        assertNull(activity.findPreference("Heart_direction"));
        click(activity, "symbolheart");
        assertNotNull(activity.findPreference("Heart_direction"));
        assertNotNull(activity.findPreference("bubblenumber"));
    }

    @Test
    public void directionDialogShowsPicturesChecksTheStoredOneAndStoresTheChoice() {
        // The stored "2" should check the second row, which the loop tests with i == 1.
        prefs.edit().putString("Heart_direction", "2").commit();
        Love_couple_photo_collage_Settings_Activity activity = start();
        click(activity, "Heart_direction");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
            assertEquals(i == 1, ((CheckedTextView) row.findViewById(R.id.check)).isChecked());
        }
        // Tapping the first row stores "1" and closes the dialog.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("1", prefs.getString("Heart_direction", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countDialogStoresTheChosenNumberOnOkOnly() {
        Love_couple_photo_collage_Settings_Activity activity = start();
        // OK runs first and Cancel second. Progress 9 is stored as 10, and the cancelled progress
        // of 3 must leave that 10 alone. In the other order nothing would be stored yet, and
        // getInt would return 0.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            click(activity, "bubblenumber");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The preference's dialog view is the only child of the dialog's custom frame.
            SeekBar bar = (SeekBar) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
            bar.setProgress(button == AlertDialog.BUTTON_POSITIVE ? 9 : 3);
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(10, prefs.getInt("bubblenumber", 0));
        }
    }

    @Test
    public void rowsOpenTheWallpaperPreviewAndTheStore() {
        Love_couple_photo_collage_Settings_Activity activity = start();
        // The "sharing" row opens the live wallpaper preview with this app's wallpaper service
        // named as the component.
        click(activity, "sharing");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, Love_couple_photo_collage_Service.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The "firstapp" row opens a store page through a web link.
        click(activity, "firstapp");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // The backpress button finishes the settings activity.
        activity.findViewById(R.id.backpress).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void widgetTapOpensMainPage() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Creates a widget from WatchWidget's layout, then taps its image; the app's next started
        // intent should name MainPage.
        int id = shadowOf(manager).createWidget(WatchWidget.class, R.layout.widget);
        shadowOf(manager).getViewFor(id).findViewById(R.id.image).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), intent.getComponent().getClassName());
    }
}
