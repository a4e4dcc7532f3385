/*
 * A string list adapter that puts an icon at the left of each row's text view and gives that view
 * a bounce animation. Icons are matched to items by position.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class IconArrayAdapter extends ArrayAdapter<String> {

    private List<Integer> iconIds;

    public IconArrayAdapter(Context context, String[] items, Integer[] icons) {
        super(context, R.layout.dialog, items);
        // icons needs at least as many entries as items, because getView indexes it by position.
        this.iconIds = Arrays.asList(icons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(R.id.text1);
        textView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.btn_bounce));
        textView.setCompoundDrawablesWithIntrinsicBounds(iconIds.get(position), 0, 0, 0);
        // 12 dp converted to pixels, for example 24 px at a display density of 2.
        textView.setCompoundDrawablePadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
        return v;
    }
}
