package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the editor's layout and lets two fingers on the photo zoom it between 1 and getMaxZoom();
 * each change goes to ZoomRegistry. Touches that an item or the brush takes never reach it.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MAX_ZOOM = 5f;
    private final ScaleGestureDetector detector;

    public static float getMaxZoom() {
        return MAX_ZOOM;
    }

    public ZoomLayout(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleDetector) {
                View child = getChildAt(0);
                // The new zoom multiplies the current scale and is clamped: scale 4 with factor
                // 1.5 gives 6, which is kept at 5.
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, child.getScaleX() * scaleDetector.getScaleFactor()));
                child.setScaleX(zoom);
                child.setScaleY(zoom);
                ZoomRegistry.setZoom(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here once a touch has reached this
        // layout.
        return true;
    }
}
