package ja.burhanrashid52.photoeditor;

import android.graphics.PointF;

/**
 * A vector between two fingers.
 */
class Vector2D extends PointF {

    /**
     * The angle in degrees that turns the first vector onto the second.
     */
    static float getAngle(Vector2D from, Vector2D to) {
        // The result is not wrapped and lies between -360 and 360.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
