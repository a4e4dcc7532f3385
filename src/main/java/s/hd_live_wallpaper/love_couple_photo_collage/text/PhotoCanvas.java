package s.hd_live_wallpaper.love_couple_photo_collage.text;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Keeps the selection marks of the texts and stickers on one editor layout: only the item last
 * touched or added shows it is selected, and the marks are cleared before a capture.
 */
public class PhotoCanvas {
    private final RelativeLayout layout;

    public PhotoCanvas(Context context, RelativeLayout layout) {
        this.layout = layout;
    }

    /** Clears every mark on the layout; the layout may not exist yet. */
    public void deselect() {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).setSelected(false);
            }
        }
    }

    public void hideControls() {
        deselect();
    }

    public void onBackgroundTouched() {
        deselect();
    }

    /** Marks the item just added. */
    public void onItemAdded() {
        select(layout.getChildAt(layout.getChildCount() - 1));
    }

    public void select(View item) {
        deselect();
        item.setSelected(true);
    }
}
