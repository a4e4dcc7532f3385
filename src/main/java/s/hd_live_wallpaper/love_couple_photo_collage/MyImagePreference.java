/*
 * A preference row that shows a picture and a caption and stores no value: callers set imageResId
 * and text, and each time the framework binds the row's view, onBindView copies both into the
 * layout's recommend_image and recommend_text views.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyImagePreference extends Preference {

	public int imageResId;
    public String text;
    private ImageView image;
    private TextView titleTextView;
    public MyImagePreference(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public MyImagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyImagePreference(Context context) {
        super(context);
    }
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        image = (ImageView) view.findViewById(R.id.recommend_image);
        titleTextView = (TextView) view.findViewById(R.id.recommend_text);
        // The bound layout must contain both ids, and the two fields are read only here, so a
        // change made after binding shows on the next bind.
        image.setImageResource(imageResId);
        titleTextView.setText(text);
    }
    @Override
    public boolean isPersistent() {
    	// With false, the row neither saves nor reads a value in SharedPreferences.
    	return false;
    }
}
