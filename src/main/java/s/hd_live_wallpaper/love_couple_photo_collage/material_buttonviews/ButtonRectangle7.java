package s.hd_live_wallpaper.love_couple_photo_collage.material_buttonviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rate dialog's rectangular button: a MaterialButtonLayout holding its label.
 */
public class ButtonRectangle7 extends MaterialButtonLayout {

    public ButtonRectangle7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
