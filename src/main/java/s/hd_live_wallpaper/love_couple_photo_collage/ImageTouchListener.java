package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * One finger drags, two fingers pinch-zoom and rotate (the angle from Vector2D.angleBetween).
 * On the photo view (scale type MATRIX) this changes the image matrix; the text and sticker
 * listeners override transform to change the item itself.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private int lastPointers;
    private float lastX, lastY, lastSpan;
    private Vector2D lastVector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int pointers = Math.min(event.getPointerCount(), 2);
        float[] points = new float[pointers * 2];
        for (int i = 0; i < pointers; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // Back to the view's untransformed frame, so a moved, scaled or turned item measures the
        // gesture the same way at every step.
        view.getMatrix().mapPoints(points);

        float x = points[0], y = points[1], span = 0;
        Vector2D vector = null;
        if (pointers == 2) {
            x = (points[0] + points[2]) / 2;
            y = (points[1] + points[3]) / 2;
            vector = new Vector2D();
            vector.set(points[2] - points[0], points[3] - points[1]);
            span = vector.length();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointers == lastPointers) {
            float scale = 1, angle = 0;
            if (pointers == 2 && span > 0 && lastSpan > 0) {
                scale = span / lastSpan;
                angle = Vector2D.angleBetween(lastVector, vector);
            }
            transform(view, x - lastX, y - lastY, scale, angle, x, y);
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastVector = vector;
        // After a finger lifts, the next move only takes the new starting point.
        lastPointers = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : pointers;
        return true;
    }

    /** Moves by (dx, dy), then scales and turns about (px, py). */
    protected void transform(View view, float dx, float dy, float scale, float angle, float px, float py) {
        ImageView imageView = (ImageView) view;
        Matrix matrix = new Matrix(imageView.getImageMatrix());
        matrix.postTranslate(dx, dy);
        matrix.postScale(scale, scale, px, py);
        matrix.postRotate(angle, px, py);
        imageView.setImageMatrix(matrix);
    }
}
