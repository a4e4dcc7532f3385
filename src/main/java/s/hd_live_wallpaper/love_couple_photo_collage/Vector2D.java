package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.PointF;

/**
 * Simple class to wrap up handling the information in a vector,
 * namely exposing the angle between two vectors, as well as
 * normalising the vector.
 *
 */
public class Vector2D extends PointF {

    /**
     * Finds the angle between two vectors
     *
     * @param v1    - the first vector
     * @param v2    - the second vector
     * @return            degrees between the two vectors
     */

    public static float angleBetween(Vector2D v1, Vector2D v2) {

        // Both arguments are normalised in place, so the caller's vectors change. A zero-length
        // vector becomes NaN.
        v1.normalize();
        v2.normalize();
        double angle = Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x);

        // 57.29577951308232 is 180/π. The result is not wrapped into a range, so it lies between
        // -360 and 360. For example, (1,0) to (0,1) gives 90.
        float dgrs = (float) (57.29577951308232 * angle);
        return dgrs;
    }

    /**
     * Normalise a 2D Vector
     */
    public void normalize() {
        float norm = (float) Math.sqrt(x*x + y*y);
        this.x /= norm;
        this.y /= norm;
    }

}
