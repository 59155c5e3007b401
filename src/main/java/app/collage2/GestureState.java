/*
 * Tracks a two-finger pinch or rotate from raw MotionEvents and calls the listener at the start,
 * on each move and at the end. Every event goes through updateGesture, which first ends an active
 * gesture on any finger lift or cancel, then recomputes the focus and span from pointers 0 and 1.
 * previousSpan is the baseline for getScaleFactor and moves only when onScale returns true, so a
 * listener can let small changes build up before it applies them.
 */
package app.collage2;

import android.view.MotionEvent;
import android.view.View;

import com.velradex.pic.frames.collage.Vector2D;

/**
 * Two-finger gesture detector. From the moment a second finger lands until one of them lifts, it
 * reports the focus point between the first two fingers, the span vector from the first to the
 * second, and the span's growth since the last step the listener accepted.
 */
public class GestureState {

    public interface OnScaleGestureListener {
        boolean onScale(View view, GestureState detector);

        boolean onScaleBegin(View view, GestureState detector);

        void onScaleEnd(View view, GestureState detector);
    }

    /**
     * Its onScale returns false, so the baseline never moves and getScaleFactor always measures
     * from the gesture's start.
     */
    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(View view, GestureState detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, GestureState detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, GestureState detector) {
        }
    }

    private final OnScaleGestureListener listener;
    /**
     * Set only from onScaleBegin's return value; a listener that returns false there ignores the
     * whole gesture.
     */
    private boolean gestureActive;
    private final Vector2D previousSpan = new Vector2D();
    /**
     * Returned as is by getCurrentSpanVector, so callers holding it see it change on the next
     * event.
     */
    private final Vector2D currentSpan = new Vector2D();
    private float focusX;
    private float focusY;

    public GestureState(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean isGestureActive() {
        return gestureActive;
    }

    /**
     * Feeds one touch event. Always returns true, so the view keeps receiving the gesture.
     */
    public boolean updateGesture(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Any lifted pointer ends the gesture, so with three fingers down, lifting the third one
        // stops it too.
        if (gestureActive && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP)) {
            gestureActive = false;
            listener.onScaleEnd(view, this);
            return true;
        }
        // Single-pointer events change nothing and leave gestureActive as it was.
        if (event.getPointerCount() < 2) {
            return true;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2f;
        focusY = (event.getY(0) + event.getY(1)) / 2f;
        // The span points from pointer 0 to pointer 1, so two successive spans can be compared
        // with Vector2D.getAngle to get the rotation.
        currentSpan.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        // A POINTER_DOWN during an active gesture, such as a third finger, neither restarts the
        // gesture nor moves the baseline.
        if (action == MotionEvent.ACTION_POINTER_DOWN && !gestureActive) {
            // The baseline starts equal to the current span, so the first scale factor is 1.
            previousSpan.set(currentSpan);
            gestureActive = listener.onScaleBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && gestureActive) {
            if (listener.onScale(view, this)) {
                previousSpan.set(currentSpan);
            }
        }
        return true;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Current span length over the span at the last accepted step; 1 when that span was zero.
     */
    public float getScaleFactor() {
        float previous = previousSpan.length();
        // Example: fingers 100 px apart at the last accepted step and 150 px apart now give 150 /
        // 100 = 1.5.
        return previous > 0 ? currentSpan.length() / previous : 1f;
    }

    public Vector2D getCurrentSpanVector() {
        return currentSpan;
    }
}
