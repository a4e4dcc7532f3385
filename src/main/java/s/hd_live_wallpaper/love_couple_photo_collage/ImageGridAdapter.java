/*
 * Supplies a grid with one stretched, padded image view per drawable in imageIds, reusing recycled
 * views. Entries are identified by position only.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ImageGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The order decides which drawable each grid position shows; position 2 shows bg8 and position
     * 7 shows bg3.
     */
    public Integer[] imageIds = {R.drawable.bg1, R.drawable.bg2,
            R.drawable.bg8, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6,
            R.drawable.bg7, R.drawable.bg3};

    public ImageGridAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or distinct id is given, so the position is the only handle on an entry.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            imageView = new ImageView(context);
            // Full width and 350 pixels high. FIT_XY stretches the drawable to that box without
            // keeping its aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 350));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(5, 5, 5, 5);
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
