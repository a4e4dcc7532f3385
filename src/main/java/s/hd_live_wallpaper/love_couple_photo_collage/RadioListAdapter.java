/*
 * Builds single-choice rows that pair an icon with a checked text label. Only the row whose
 * position was passed in as selected is marked.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class RadioListAdapter extends ArrayAdapter<CharSequence> {

    private int selected = 0;
    private int[] iconIds = null;

    public RadioListAdapter(Context ctx,
                            int txtResId,
                            CharSequence[] objects,
                            int[] iconId, int select) {

        super(ctx, txtResId, objects);
        selected = select;
        iconIds = iconId;

    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context must be an Activity, or this cast throws ClassCastException.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so a recycled row's
        // checked state never carries over.
        View row = inflater.inflate(R.layout.radiobtn_list_item, parent, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.image);
        // iconIds has to line up with objects by position.
        imageView.setImageResource(iconIds[position]);

        CheckedTextView checkedTextView = (CheckedTextView) row.findViewById(R.id.check);
        checkedTextView.setText(getItem(position));
        // Only the row at selected is checked; other rows keep the layout's default state.
        if (position == selected) {
            checkedTextView.setChecked(true);
        }
        return (row);
    }
}
