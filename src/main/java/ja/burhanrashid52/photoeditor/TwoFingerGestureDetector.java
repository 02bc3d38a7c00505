/*
 * Each event with two or more pointers recomputes the vector from pointer 0 to pointer 1, its
 * length and their midpoint; only the first two pointers count. The first such event takes its
 * span as the reference and asks onScaleBegin, and later ones ask onScale. Fewer pointers, a
 * pointer going up, up or cancel end the gesture, calling onScaleEnd only if one was running.
 */
package ja.burhanrashid52.photoeditor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows two fingers on a view for MultiTouchListener's pinch: their mid point, the vector
 * between them and how much its length changed since the reference. onScaleBegin says whether a
 * gesture starts; onScale says whether the current span becomes the new reference.
 */
class TwoFingerGestureDetector {
    private final TwoFingerGestureListener listener;
    private final Vector2D currentSpanVector = new Vector2D();
    private float focusX, focusY, currentSpan, previousSpan;
    private boolean inProgress;

    TwoFingerGestureDetector(TwoFingerGestureListener listener) {
        this.listener = listener;
    }

    void onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (inProgress) listener.onScaleEnd(view, this);
            inProgress = false;
            return;
        }
        currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        currentSpan = currentSpanVector.length();
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        if (!inProgress) {
            previousSpan = currentSpan;
            // If onScaleBegin returns false, the next event begins again with a fresh reference.
            inProgress = listener.onScaleBegin(view, this);
        } else if (listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
    }

    boolean isInProgress() {
        return inProgress;
    }

    float getFocusX() {
        return focusX;
    }

    float getFocusY() {
        return focusY;
    }

    Vector2D getCurrentSpanVector() {
        return currentSpanVector;
    }

    float getScaleFactor() {
        // A reference of 0 (both fingers on one point) gives 1 rather than a division by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    static class TwoFingerGestureListener {
        boolean onScaleBegin(View view, TwoFingerGestureDetector detector) {
            return true;
        }

        boolean onScale(View view, TwoFingerGestureDetector detector) {
            return true;
        }

        void onScaleEnd(View view, TwoFingerGestureDetector detector) {
        }
    }
}
