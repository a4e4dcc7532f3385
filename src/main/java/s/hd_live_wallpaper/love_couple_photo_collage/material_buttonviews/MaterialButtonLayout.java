/*
 * A relative layout whose background colour follows its enabled state, and which keeps redrawing
 * while a view animation runs. onAnimationStart sets the animating flag, onAnimationEnd clears it,
 * and onDraw reads it.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.material_buttonviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MaterialButtonLayout extends RelativeLayout {
    final int disabledColor = Color.parseColor("#E2E2E2");
    int enabledColor;
    public boolean selected = false;
    boolean animating = false;

    public MaterialButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        this.animating = false;
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        this.animating = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animating) {
            // Calling invalidate from inside onDraw schedules the next draw, so frames keep coming
            // until onAnimationEnd clears the flag.
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundColor(this.enabledColor);
        } else {
            setBackgroundColor(this.disabledColor);
        }
        // Forces a redraw so the new background shows at once.
        invalidate();
    }
}
