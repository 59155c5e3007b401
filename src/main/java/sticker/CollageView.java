/*
 * Keeps an ordered list of stickers and draws them in list order. For the selected sticker, while
 * editing is on, it also draws an outline and a delete icon at its top-left corner. Touches change
 * the touched sticker's own matrix: ACTION_DOWN picks the topmost hit and snapshots its matrix,
 * and each later move rebuilds the matrix from that snapshot plus the drag, scale or turn made
 * since. The selection, the dragging and pinching flags and the snapshot are shared across
 * onTouchEvent calls, so every gesture has to begin with ACTION_DOWN. The listener hears adds,
 * selections, removals, pinch ends and releases.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.collage2.ColorIds;
import app.collage2.StickerIcons;

/**
 * The layer that holds the text stickers over the collage. One finger drags a sticker, two fingers
 * scale and turn it, and the delete handle on the selected sticker's top-left corner removes it. A
 * touch that hits no sticker is left to the views below.
 */
public class CollageView extends View {
    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap deleteIcon;
    /**
     * Copy of the selected sticker's matrix taken when the current drag or pinch began; every move
     * starts again from it, so moves don't add onto each other.
     */
    private final Matrix downMatrix = new Matrix();
    private Context context;
    /**
     * The sticker that the outline, the delete handle and all gestures apply to; null when nothing
     * is selected.
     */
    private Sticker selected;
    /**
     * When false, onDraw leaves out the outline and the icon, and the delete handle can't be hit;
     * adding or touching a sticker turns it back on.
     */
    private boolean editable = true;
    private boolean dragging;
    private boolean pinching;
    /**
     * The start point of a one-finger drag, plus the span, angle and midpoint of the two fingers
     * when a pinch began; a pinch scales and turns about that first midpoint even if the fingers
     * drift.
     */
    private float downX, downY, startDistance, startAngle, midX, midY;
    private OnItemActionListener listener;

    public CollageView(Context context) {
        super(context);
        this.context = context;
        borderPaint.setColor(getResources().getColor(ColorIds.stickerBorder));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        deleteIcon = BitmapFactory.decodeResource(getResources(), StickerIcons.delete);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Shows or hides the selected sticker's border and delete handle. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public void deselectAll() {
        selected = null;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public void setEditStateListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker centred on the view and selects it. */
    public void addSticker(Sticker sticker) {
        // Uses the view's current size, so the view should already be laid out; in a 400 x 400
        // view a 200 x 100 sticker gets its top-left at (100, 150). The offset is added to
        // whatever the sticker's matrix already holds.
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        // The newest sticker is last in the list, so it is drawn on top and wins hit tests.
        selected = sticker;
        editable = true;
        invalidate();
        if (listener != null) {
            listener.onItemAdded(sticker);
        }
    }

    public void removeSticker(Sticker sticker) {
        // Only a sticker that was in the list clears the selection and is reported, so removing
        // the same sticker twice notifies once.
        if (stickers.remove(sticker)) {
            if (selected == sticker) {
                selected = null;
            }
            invalidate();
            if (listener != null) {
                listener.onItemRemoved(sticker);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (editable && selected != null) {
            float[] c = selected.getCorners();
            // i = 0, 2, 4, 6 draws the four edges; the % 8 wraps the last edge from the
            // bottom-left corner back to the top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            // The icon is centred on the top-left corner, the same point onDeleteHandle tests.
            canvas.drawBitmap(deleteIcon, c[0] - deleteIcon.getWidth() / 2f, c[1] - deleteIcon.getHeight() / 2f, null);
        }
    }

    private boolean onDeleteHandle(float x, float y) {
        float[] c = selected.getCorners();
        // A round hit area whose radius is half the icon's width, centred on the top-left corner
        // wherever the matrix has moved or turned it.
        return Math.hypot(x - c[0], y - c[1]) <= deleteIcon.getWidth() / 2f;
    }

    private Sticker stickerAt(float x, float y) {
        // Walks from the end of the list so the sticker drawn last, the one on top, is found
        // first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Checked before the hit test, so a press on the handle deletes even where the
                // handle sticks out past the sticker.
                if (editable && selected != null && onDeleteHandle(event.getX(), event.getY())) {
                    removeSticker(selected);
                    return true;
                }
                Sticker hit = stickerAt(event.getX(), event.getY());
                if (hit == null) {
                    // Returning false on ACTION_DOWN means this view gets no further events of
                    // that gesture, which leaves the gesture to the views below.
                    return false;
                }
                selected = hit;
                editable = true;
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(hit.getMatrix());
                if (listener != null) {
                    listener.onItemTouched(hit);
                    listener.onItemSelected(hit);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null && event.getPointerCount() == 2) {
                    pinching = true;
                    // Clearing dragging means that once the pinch ends, the finger still down no
                    // longer moves the sticker until a new ACTION_DOWN.
                    dragging = false;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    // The new snapshot keeps whatever the drag had already done.
                    downMatrix.set(selected.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return true;
                }
                // startDistance > 0 keeps two fingers that landed on the same point from dividing
                // by zero.
                if (pinching && event.getPointerCount() >= 2 && startDistance > 0) {
                    Matrix m = selected.getMatrix();
                    m.set(downMatrix);
                    // Example: fingers 50 px apart at 0° that move to 100 px apart at 90° give
                    // scale 2 and a quarter turn, both about the midpoint saved at pointer-down.
                    float scale = distance(event) / startDistance;
                    m.postScale(scale, scale, midX, midY);
                    m.postRotate(angle(event) - startAngle, midX, midY);
                    invalidate();
                } else if (dragging) {
                    Matrix m = selected.getMatrix();
                    m.set(downMatrix);
                    // The offset is measured from the first finger's down point, so a move of 40,
                    // 10 shifts the sticker by exactly 40, 10 whatever came between.
                    m.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (pinching && selected != null && listener != null) {
                    // Reported once, when either finger lifts; pinching is then cleared so a later
                    // pointer-up reports nothing.
                    listener.onItemScaled(selected);
                }
                pinching = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every release or cancel is reported for the selected sticker, even when the
                // gesture was only a tap.
                if (selected != null && listener != null) {
                    listener.onItemReleased(selected);
                }
                dragging = false;
                pinching = false;
                return true;
            default:
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it is only called while two pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Degrees from pointer 0 to pointer 1 with y growing downward, so a second finger going
        // from the right of the first to below it gives +90, which postRotate turns clockwise on
        // screen.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** Reports what the user did to a sticker of this view. */
    public interface OnItemActionListener {
        void onItemAdded(Sticker sticker);

        void onItemSelected(Sticker sticker);

        void onItemRemoved(Sticker sticker);

        void onItemReleased(Sticker sticker);

        void onItemTouched(Sticker sticker);

        /**
         * Called when a pinch ends, not on each move.
         */
        void onItemScaled(Sticker sticker);

        void onItemFlipped(Sticker sticker);

        void onItemDoubleTapped(Sticker sticker);
    }
}
