/*
 * A linear layout that implements Checkable. It adds the checked state to its drawable state and
 * swaps its background drawable between two resources as it is checked or unchecked.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import s.hd_live_wallpaper.love_couple_photo_collage.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE = new int[] { android.R.attr.state_checked };
    private boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public boolean isChecked() {
        return (checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room to append state_checked
        // without overflowing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }

        return (drawableState);
    }

    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the value changes. The background below is
        // reset on every call, even a repeated one.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        if (checked){
            setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_crations));
        }
        else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.boarder_bg));
        }
    }

    public void toggle() {

       // Routes through setChecked so that the state refresh and the background swap both happen.
       setChecked(!checked);
    }

}
