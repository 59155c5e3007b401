/*
 * Turns touches on a collage slot's image into a matrix: one finger drags the image, and two
 * fingers scale it around their midpoint and rotate it around the view's centre. savedMatrix holds
 * the transform from when the current drag or pinch began, and every move rebuilds currentMatrix
 * from it, so changes do not compound between events; mode (0 idle, 1 drag, 2 pinch) carries the
 * phase across calls. After each event the matrix is set on the touched view and handed to the
 * controller for this slot, and a double tap opens the slot dialog.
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
import app.collage2.AppConstants;
import app.collage2.GestureState;
import app.collage2.LayoutIds;

/**
 * Processes touch (drag/pinch/rotate) interactions for image views inside the collage.
 */
public class MatrixTouchListener implements View.OnTouchListener {
    /**
     * Last view that received a touch; the double-tap callback reads it, so it refers to whichever
     * view was touched most recently.
     */
    private ImageView imageView;

    private final GestureState gestureState;
    private final ImageView targetView;
    private final Matrix currentMatrix;
    private final int position;
    private final Matrix savedMatrix;
    private final CollageFragment controller;
    private final GestureDetector gestureDetector;
    private boolean hasSavedMatrix = false;
    private float startAngle = 0.0F;
    private PointF lastPoint = new PointF();
    private PointF midPoint = new PointF();
    private float startDistance = 1.0F;
    private float[] touchCoords = null;
    private int mode = 0;
    private ActionListener actionListener;
    private float[] matrixValues = new float[9];
    public int pointerCount = 0;

    public MatrixTouchListener(final int position, CollageFragment controller, CollageFragment.ScaleListener scaleListener, ImageView targetView, final ActionHandler actionHandler, ActionListener actionListener, ImageView drawingCache) {
        this.gestureState = new GestureState(scaleListener);
        this.targetView = targetView;
        this.currentMatrix = new Matrix();
        this.position = position;
        this.savedMatrix = new Matrix();
        this.controller = controller;
        this.gestureDetector = new GestureDetector(controller);
        this.actionListener = actionListener;
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Opens the dialog for this slot's position with the most recently touched view;
                // returning false leaves the double tap unconsumed.
                actionHandler.showSlotDialog(position, MatrixTouchListener.this.imageView);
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
     * Runs on every touch event and reports the touched view to the action listener under a paired
     * id: layoutId1 through layoutId7 are reported as layoutId8 through layoutId14, in order.
     * Other ids report nothing, and any exception is only printed.
     */
    private void applyViewAction(ImageView imageView) {
        try {
            int id = imageView.getId();
            if (id == LayoutIds.layoutId1) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId8);
            } else if (id == LayoutIds.layoutId2) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId9);
            } else if (id == LayoutIds.layoutId3) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId10);
            } else if (id == LayoutIds.layoutId4) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId11);
            } else if (id == LayoutIds.layoutId5) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId12);
            } else if (id == LayoutIds.layoutId6) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId13);
            } else if (id == LayoutIds.layoutId7) {
                this.actionListener.onActionSelected(this.imageView, LayoutIds.layoutId14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void computeMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; pointer 0 at
     * (0,100) and pointer 1 at (0,0) give atan2(100,0), which is 90.
     */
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
        this.pointerCount = event.getPointerCount();
        // Gesture state is updated before it is asked whether a gesture is active, and the
        // GestureDetector sees the event only when no gesture is active.
        this.gestureState.updateGesture(this.imageView, event);
        boolean handled = this.gestureState.isGestureActive();
        applyViewAction(this.imageView);
        AppConstants.photoSaved = true;
        if (!handled) {
            handled = this.gestureDetector.onTouchEvent(event);
        }
        // The masked action drops the pointer index, so a second finger arriving reads as
        // ACTION_POINTER_DOWN whatever its index.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On the first touch the view's current image matrix is copied and the scale type
                // switched to MATRIX, so the image keeps its displayed position instead of jumping
                // when the view starts using currentMatrix.
                if (!this.hasSavedMatrix) {
                    Matrix imageMatrix = this.targetView.getImageMatrix();
                    this.currentMatrix.set(imageMatrix);
                    this.targetView.setScaleType(ImageView.ScaleType.MATRIX);
                    this.hasSavedMatrix = true;
                }

                MainActivity.menuSelection = this.position;
                // Every drag starts from the current transform and the down point; each move
                // measures its offset from here.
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
                    // With three or more fingers down, moves leave the matrix as it was.
                    if (this.mode == 2 && event.getPointerCount() == 2) {
                        float newDist = computeSpacing(event);
                        // The pinch restarts from the saved transform. A spacing of 10 pixels or
                        // less leaves the size unchanged; otherwise, fingers spread from 100 to
                        // 200 pixels give scale 2 about the starting midpoint.
                        this.currentMatrix.set(this.savedMatrix);
                        if (newDist > 10.0F) {
                            float scale = newDist / this.startDistance;
                            this.currentMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        }
                        if (this.touchCoords != null) {
                            // Rotation is the change in finger angle since the second finger went
                            // down, applied around the centre of the target view's measured size.
                            this.currentMatrix.postRotate(computeRotation(event) - this.startAngle, (float) (this.targetView.getMeasuredWidth() / 2), (float) (this.targetView.getMeasuredHeight() / 2));
                            break;
                        }
                    }
                } else {
                    // Restoring the saved matrix and adding the full offset from the down point
                    // avoids summing per-event deltas: a down at (100,100) and then a move to
                    // (130,90) translate the saved transform by (30,-10).
                    this.currentMatrix.set(this.savedMatrix);
                    this.currentMatrix.getValues(this.matrixValues);
                    this.currentMatrix.postTranslate(event.getX() - this.lastPoint.x, event.getY() - this.lastPoint.y);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any further pointer re-bases the pinch from pointers 0 and 1: their distance,
                // midpoint and angle, together with the current transform.
                this.startDistance = computeSpacing(event);
                this.savedMatrix.set(this.currentMatrix);
                computeMidPoint(this.midPoint, event);
                this.mode = 2;
                this.touchCoords = new float[4];
                this.touchCoords[0] = event.getX(0);
                this.touchCoords[1] = event.getX(1);
                this.touchCoords[2] = event.getY(0);
                this.touchCoords[3] = event.getY(1);
                this.startAngle = computeRotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers sets the phase to idle, so the remaining finger
                // does not drag until a new ACTION_DOWN.
                this.mode = 0;
                this.touchCoords = null;
                break;
        }
        // After every event, even one that changed nothing, the matrix is shown on the touched
        // view, passed to the controller for this slot, and the view is redrawn.
        this.imageView.setImageMatrix(this.currentMatrix);
        this.controller.applyMatrixToSlot(this.position, this.currentMatrix);
        this.imageView.invalidate();
        return handled || this.gestureState.updateGesture(this.imageView, event);
    }
}
