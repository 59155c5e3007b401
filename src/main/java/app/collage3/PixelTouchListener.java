/*
 * Turns touches on a collage slot's image into a drag, pinch-scale and rotate transform held in
 * currentMatrix. Each move rebuilds that transform from savedMatrix, the transform captured when
 * the drag or pinch began. For slots after the first two, a touch that begins on a cache pixel of
 * 0 is declined. The matrix is never set on a view here; it is handed to the controller for this
 * slot after each event that is not declined, and getMatrix exposes the same live object.
 */
package app.collage3;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velradex.pic.frames.collage.activities.MainActivity;

import app.collage.actions.ActionHandler;
import app.collage.base.CollageFragment;
import app.collage2.ActionListener;
import app.collage2.GestureState;
import app.collage2.LayoutIds;

/**
 * Handles touch interactions for image views, using the drawing cache to ignore touches that start on transparent pixels.
 */
public class PixelTouchListener implements View.OnTouchListener {
    private ImageView imageView;

    private final GestureState gestureState;
    /**
     * View whose drawing cache is sampled to decide whether a touch starts on the visible part of
     * the slot.
     */
    private final ImageView drawingCache;
    private final Matrix currentMatrix;
    private final int position;
    private final Matrix savedMatrix;
    private final CollageFragment controller;
    private final GestureDetector gestureDetector;
    private float startAngle = 0.0F;
    private PointF lastPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1.0F;
    private float[] touchCoords = null;
    private int mode = 0;
    private ActionListener actionListener;

    public PixelTouchListener(final int position, CollageFragment controller, CollageFragment.ScaleListener scaleListener, ImageView cache, final ActionHandler actionHandler, ActionListener actionListener) {
        this.gestureState = new GestureState(scaleListener);
        this.drawingCache = cache;
        this.currentMatrix = new Matrix();
        this.position = position;
        this.actionListener = actionListener;
        this.savedMatrix = new Matrix();
        this.controller = controller;
        this.gestureDetector = new GestureDetector(controller);
        // A double tap opens the dialog for this slot with the view touched last, and the
        // detector's other callbacks go to the controller.
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                actionHandler.showSlotDialog(position, PixelTouchListener.this.imageView);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Returns the live matrix rather than a copy, so a caller that changes it also changes the
     * transform this listener later saves and sends.
     */
    public Matrix getMatrix() {
        return this.currentMatrix;
    }

    /**
     * Reports the touched view to the action listener under its own id when that id is one of
     * layoutId8 through layoutId15; other ids report nothing, and exceptions are only printed.
     */
    private void applyViewAction(ImageView imageView) {
        try {
            int id = imageView.getId();
            if (id == LayoutIds.layoutId8) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId8);
            } else if (id == LayoutIds.layoutId9) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId9);
            } else if (id == LayoutIds.layoutId10) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId10);
            } else if (id == LayoutIds.layoutId11) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId11);
            } else if (id == LayoutIds.layoutId12) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId12);
            } else if (id == LayoutIds.layoutId13) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId13);
            } else if (id == LayoutIds.layoutId14) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId14);
            } else if (id == LayoutIds.layoutId15) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void computeMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    public float computeRotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    public float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.imageView = (ImageView) v;
        // Gesture state is asked whether a gesture is active before this event updates it, so the
        // answer reflects earlier events.
        boolean handled = this.gestureState.isGestureActive();
        if (!handled) {
            handled = this.gestureDetector.onTouchEvent(event);
        }
        applyViewAction(this.imageView);
        boolean result = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Positions 0 and 1 skip the pixel test, so any touch inside their view is
                // accepted.
                if (this.position > 1) {
                    // A touch that starts on a transparent pixel is not handled here
                    try {
                        // The cache is rebuilt on every down. getPixel throws for coordinates
                        // outside the bitmap, and that exception, like a missing cache, is only
                        // printed, after which the touch is treated as a normal drag.
                        this.drawingCache.buildDrawingCache();
                        if (this.drawingCache.getDrawingCache().getPixel((int) event.getX(), (int) event.getY()) == 0) {
                            // Returning here also skips the controller update and the gesture
                            // state update for this event.
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MainActivity.menuSelection = this.position;
                // The drag baseline is whatever transform the slot has now; currentMatrix starts
                // as identity rather than being read from the view.
                this.savedMatrix.set(this.currentMatrix);
                this.lastPoint.set(event.getX(), event.getY());
                this.mode = 1;
                this.touchCoords = null;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode != 1) {
                    if (this.mode == 2 && event.getPointerCount() == 2) {
                        float newDist = computeSpacing(event);
                        // The pinch restarts from the saved transform. A spacing of 10 pixels or
                        // less leaves the size as it was; otherwise 150 pixels over a start of 100
                        // gives scale 1.5 about the starting midpoint.
                        this.currentMatrix.set(this.savedMatrix);
                        if (newDist > 10.0F) {
                            float scale = newDist / this.startDistance;
                            this.currentMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.touchCoords != null) {
                            float r = computeRotation(event);
                            // Rotation is the angle change since the second finger landed, applied
                            // about the centre of the touched view's measured size.
                            this.currentMatrix.postRotate(r - this.startAngle, (float) (this.imageView.getMeasuredWidth() / 2), (float) (this.imageView.getMeasuredHeight() / 2));
                            break;
                        }
                    }
                } else {
                    // Rebuilding from savedMatrix with the whole offset from the down point keeps
                    // errors from adding up: a down at (50,50) and a move to (80,50) shift the
                    // saved transform 30 pixels right.
                    this.currentMatrix.set(this.savedMatrix);
                    this.currentMatrix.postTranslate(event.getX() - this.lastPoint.x, event.getY() - this.lastPoint.y);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starting values for the pinch are captured from the event that brought the
                // second finger down, and the pinch builds on wherever the drag left the photo.
                this.savedMatrix.set(this.currentMatrix);
                this.mode = 2;
                this.touchCoords = new float[4];
                this.touchCoords[0] = event.getX(0);
                this.touchCoords[1] = event.getX(1);
                this.touchCoords[2] = event.getY(0);
                this.touchCoords[3] = event.getY(1);
                this.startAngle = computeRotation(event);
                this.startDistance = computeSpacing(event);
                computeMidPoint(this.midPoint, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any one finger ends the pinch and leaves the phase idle, so the other
                // finger cannot drag until a fresh ACTION_DOWN.
                this.mode = 0;
                this.touchCoords = null;
                break;
        }
        // The controller receives the matrix after every event that got past the pixel test,
        // whether or not the matrix changed.
        this.controller.applyMatrixToSlot(this.position, this.currentMatrix);
        // The result is true when the updated gesture state reports the event or when it was
        // already consumed above.
        if (this.gestureState.updateGesture(this.imageView, event) || handled) {
            result = true;
        }
        return result;
    }

    /**
     * Builds the listener without an action listener, which stays null; applyViewAction then
     * throws for a matching id and only prints the stack trace.
     */
    public PixelTouchListener(final int position, CollageFragment controller, CollageFragment.ScaleListener scaleListener, ImageView cache, final ActionHandler actionHandler) {
        this.gestureState = new GestureState(scaleListener);
        this.drawingCache = cache;
        this.currentMatrix = new Matrix();
        this.position = position;
        this.savedMatrix = new Matrix();
        this.controller = controller;
        this.gestureDetector = new GestureDetector(controller);
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                actionHandler.showSlotDialog(position, PixelTouchListener.this.imageView);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }
        });
    }
}
