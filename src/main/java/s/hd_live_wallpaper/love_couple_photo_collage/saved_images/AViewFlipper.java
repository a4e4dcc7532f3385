/*
 * A view flipper that draws a row of page-indicator dots over its children after they are drawn.
 * There is one dot per child. The displayed child's dot is filled white and the others are red
 * rings.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class AViewFlipper extends ViewFlipper {

  Paint indicatorPaint = new Paint();

  public AViewFlipper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    // w is the dot radius, and each dot takes a slot of (w + 3) * 2 = 20 px. With width 400 and 3
    // children, x starts at 200 - 20 * 3 / 2 = 170, so the dots sit at 170, 190 and 210.
    float w = 7;

    // One indicator dot per child, centred horizontally near the bottom edge
    float x = (getWidth() / 2) - (w + 3) * 2 * getChildCount() / 2;
    // The dots sit 15 px above the bottom edge.
    float y = getHeight() - 15;

    // The canvas state is saved here and restored after the loop.
    canvas.save();

    for (int i = 0; i < getChildCount(); i++) {
      if (i == getDisplayedChild()) {
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, w, indicatorPaint);
      } else {
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(3);
        canvas.drawCircle(x, y, w, indicatorPaint);
      }
      // Moves one slot to the right for the next dot.
      x += (w + 3) * 2;
    }

    canvas.restore();
  }
}
