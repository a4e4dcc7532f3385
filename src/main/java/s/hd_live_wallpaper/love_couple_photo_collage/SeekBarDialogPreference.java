/*
 * Shows a dialog holding a single seek bar and stores the chosen count as an int under the
 * preference's key, but only when OK closes it. The bar counts from zero, so every read adds one
 * and every write subtracts one, which keeps stored values from 1 to max.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * A dialog with a seek bar from 1 to android:max; OK stores the chosen count as an int under the
 * preference's key.
 */
public class SeekBarDialogPreference extends DialogPreference {
    private final int max;
    private int value;
    private SeekBar seekBar;

    public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:max from the XML attributes and falls back to 50 when it is absent.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 50);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When nothing is stored yet, the XML default is used, or defaultBubbleNumber if the XML
        // gives none.
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
    }

    @Override
    protected View onCreateDialogView() {
        seekBar = new SeekBar(getContext());
        // With a max of 50, the bar's progress runs from 0 to 49, which stands for 1 to 50.
        seekBar.setMax(max - 1);
        seekBar.setProgress(getPersistedInt(value) - 1);
        seekBar.setPadding(48, 48, 48, 48);
        return seekBar;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Progress 9 is stored as 10.
            value = seekBar.getProgress() + 1;
            persistInt(value);
        }
    }
}
