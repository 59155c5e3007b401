/*
 * A custom image view that shows one sticker bitmap positioned by a single Matrix and lets the
 * user drag, pinch-scale, rotate-and-scale, flip, delete or select it. setBitmap, setImageBitmap
 * and setImageResource each install a bitmap: they reset the matrix, compute scale limits and icon
 * sizes in loadIcons, and center the image. onDraw maps the bitmap's four corners through the
 * matrix, draws it, and rebuilds the four corner hit rectangles that onTouchEvent tests on the
 * next DOWN. onTouchEvent switches among scaling, rotating and dragging flags and reports delete,
 * flip, selection and each handled event to the OperationListener.
 */
package app.collage2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

import java.util.ArrayList;

public class StickerView
        extends AppCompatImageView {
    /**
     * The pivot for scaling and rotation. updateCenter sets it to the midpoint between the matrix
     * origin and the touch point, not to the true image center.
     */
    private PointF center;
    /**
     * Created empty in init and not otherwise touched in this class.
     */
    public ArrayList stickerList;
    /**
     * Hit rectangles rebuilt around the mapped corners on each onDraw. They start all zero, so
     * before the first draw only a touch at exactly (0,0) matches them.
     */
    private Rect topLeftRect;
    private Rect bottomRightRect;
    private Rect bottomLeftRect;
    private Rect topRightRect;
    private Bitmap rotateIcon;
    private Bitmap deleteIcon;
    private Bitmap flipIcon;
    private Bitmap scaleIcon;
    private int rotateIconWidth;
    private int rotateIconHeight;
    private int deleteIconWidth;
    private int deleteIconHeight;
    private int flipIconWidth;
    private int flipIconHeight;
    private int scaleIconHeight;
    private int scaleIconWidth;
    /**
     * Bounds on the sticker's on-screen size relative to its bitmap. loadIcons recomputes them for
     * each new bitmap, and onTouchEvent compares scale ratios against them.
     */
    private float minScale;
    private float maxScale;
    /**
     * The bitmap width at load time. It serves as the denominator that turns the current on-screen
     * width into a scale.
     */
    private float baseWidth;
    public Bitmap image;
    private Paint borderPaint;
    /**
     * Half the bitmap's diagonal in bitmap pixels. Rotating mode divides the touch distance by it
     * to test the scale limits.
     */
    private double halfDiagonal;
    private boolean scaling = false;
    private float previousDistance;
    private float previousAngle;
    /**
     * The two-finger span in pixels a pinch must exceed to count. It is used both when the second
     * finger lands and on each scaling MOVE.
     */
    private final float touchSlop = 20.0F;
    private boolean rotating = false;
    private boolean dragging;
    private Matrix matrix = new Matrix();
    private float lastTouchX;
    private float lastTouchY;
    private float pinchStartDistance;
    /**
     * When true, onDraw adds the border and handle icons. The hit rects are updated whether or not
     * this is set, so the handles stay tappable while hidden.
     */
    private boolean inEdit = true;
    private int screenWidth;
    private int screenHeight;
    private OperationListener listener;

    /**
     * Sets default scale bounds and screen metrics, then builds the paint and rects in init. No
     * bitmap is loaded here, so onDraw draws nothing until one is set.
     */
    public StickerView(Context context) {
        super(context);
        minScale = 0.5F;
        maxScale = 1.0F;
        baseWidth = 0.0F;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().widthPixels;

        center = new PointF();
        init();
    }

    /**
     * Fallback loader reached from setImageResource after an OutOfMemoryError. It decodes again
     * and copies to RGB_565, which uses two bytes per pixel instead of four and drops alpha. If
     * that also runs out of memory, it tries once more with ARGB_4444, also two bytes per pixel
     * but keeping coarse alpha. Any other failure is only printed, and the view keeps whatever
     * state it had reached.
     */
    private void loadBitmapResource(int resourceId) {
        try {
            matrix.reset();
            Bitmap decoded = BitmapFactory.decodeResource(getResources(), resourceId);
            image = decoded.copy(Bitmap.Config.RGB_565, true);
            updateDiagonal();
            loadIcons();
            baseWidth = image.getWidth();
            // Moves the bitmap's center to (screenWidth/2, screenHeight/2) and then scales by 0.3
            // about that same point, so the center stays put. For example, a 400x200 bitmap with
            // both screen fields at 1080 first moves its top-left to (340, 440), then ends 120x60
            // with its top-left at (480, 510).
            matrix.postTranslate(screenWidth / 2 - image.getWidth() / 2, screenHeight / 2 - image.getHeight() / 2);
            matrix.postScale(0.3F, 0.3F, screenWidth / 2, screenHeight / 2);
            invalidate();
        } catch (OutOfMemoryError | Exception ex) {
            if (ex instanceof OutOfMemoryError) {
                ex.printStackTrace();
                try {
                    matrix.reset();
                    Bitmap decoded = BitmapFactory.decodeResource(getResources(), resourceId);
                    image = decoded.copy(Bitmap.Config.ARGB_4444, true);
                    updateDiagonal();
                    loadIcons();
                    baseWidth = image.getWidth();
                    matrix.postTranslate(screenWidth / 2 - image.getWidth() / 2, screenHeight / 2 - image.getHeight() / 2);
                    matrix.postScale(0.3F, 0.3F, screenWidth / 2, screenHeight / 2);
                    invalidate();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The distance from the first pointer to the pivot. Rotating mode compares successive values
     * to get a scale ratio.
     */
    private float distanceFromCenter(MotionEvent event) {
        float dx = event.getX(0) - this.center.x;
        float dy = event.getY(0) - this.center.y;
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Allocates the hit rects and the border paint, a 2-pixel anti-aliased stroke in the
     * stickerBorder color that outlines the sticker in edit mode.
     */
    private void init() {
        stickerList = new ArrayList();
        topLeftRect = new Rect();
        bottomRightRect = new Rect();
        bottomLeftRect = new Rect();
        topRightRect = new Rect();
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(ColorIds.stickerBorder));
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0F);
    }

    /**
     * Derives the scale bounds from the bitmap's longer side L (width on a tie) against a minimum
     * of screenWidth/8 in integer division. minScale is minimum/L, or 1 when L is already smaller;
     * maxScale is screenWidth/L, or 1 when L exceeds the screen. For example, with screenWidth
     * 1080 and L 540, the minimum is 135, minScale is 0.25 and maxScale is 2.0.
     */
    private void loadIcons() {
        if (image.getWidth() >= image.getHeight()) {
            float minimumSize = screenWidth / 8;
            if (image.getWidth() < minimumSize) {
                minScale = 1.0F;
            } else {
                minScale = 1.0F * minimumSize / image.getWidth();
            }
            if (image.getWidth() > screenWidth) {
                maxScale = 1.0F;
            } else {
                maxScale = 1.0F * screenWidth / image.getWidth();
            }
        } else {
            float minimumSize = screenWidth / 8;
            if (image.getHeight() < minimumSize) {
                minScale = 1.0F;
            } else {
                minScale = 1.0F * minimumSize / image.getHeight();
            }
            if (image.getHeight() > screenWidth) {
                maxScale = 1.0F;
            } else {
                maxScale = 1.0F * screenWidth / image.getHeight();
            }
        }

        rotateIcon = BitmapFactory.decodeResource(getResources(), StickerIcons.delete);
        deleteIcon = BitmapFactory.decodeResource(getResources(), StickerIcons.delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), StickerIcons.flip);
        scaleIcon = BitmapFactory.decodeResource(getResources(), StickerIcons.scale);

        // Caches each icon's size so onDraw can center a hit rect on each corner without querying
        // the bitmaps again.
        deleteIconWidth = deleteIcon.getWidth();
        deleteIconHeight = deleteIcon.getHeight();
        scaleIconWidth = scaleIcon.getWidth();
        scaleIconHeight = scaleIcon.getHeight();
        flipIconWidth = flipIcon.getWidth();
        flipIconHeight = flipIcon.getHeight();
        rotateIconWidth = rotateIcon.getWidth();
        rotateIconHeight = rotateIcon.getHeight();
    }

    /**
     * Maps the bitmap's corners through the matrix as x' = v0*x + v1*y + v2 and y' = v3*x + v4*y +
     * v5, then tests the first pointer against that quad. The test therefore follows rotation and
     * scaling, not just the unrotated bounds.
     */
    private boolean isInsideImage(MotionEvent event) {
        boolean inside = false;
        if (this.image == null) {
            return false;
        }

        float[] values = new float[9];
        this.matrix.getValues(values);

        float topLeftX = values[0] * 0.0F + values[1] * 0.0F + values[2];
        float topLeftY = values[3] * 0.0F + values[4] * 0.0F + values[5];

        float topRightX = values[0] * image.getWidth() + values[1] * 0.0F + values[2];
        float topRightY = values[3] * image.getWidth() + values[4] * 0.0F + values[5];

        float bottomLeftX = values[0] * 0.0F + values[1] * image.getHeight() + values[2];
        float bottomLeftY = values[3] * 0.0F + values[4] * image.getHeight() + values[5];

        float bottomRightX = values[0] * image.getWidth() + values[1] * image.getHeight() + values[2];
        float bottomRightY = values[3] * image.getWidth() + values[4] * image.getHeight() + values[5];

        float[] cornersX = {topLeftX, topRightX, bottomRightX, bottomLeftX};
        float[] cornersY = {topLeftY, topRightY, bottomRightY, bottomLeftY};

        inside = isPointInQuad(cornersX, cornersY, event.getX(0), event.getY(0));
        return inside;
    }

    /**
     * An inclusive bounds check on the first pointer: a point lying exactly on an edge counts as
     * inside.
     */
    private boolean isTouchInRect(MotionEvent event, Rect rect) {
        boolean inside = false;
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        if (((event.getX(0) < left) || (event.getX(0) > right) || (event.getY(0) < top) || (event.getY(0) > bottom)) ? false : true) {
            inside = true;
        }
        return inside;
    }

    /**
     * Grows bottomRightRect by the 20-pixel slop on every side, so the bottom-right handle is
     * easier to hit than its drawn icon; for example, a 40x40 rect becomes an 80x80 target.
     */
    private boolean isTouchInScaleArea(MotionEvent event) {
        float left = bottomRightRect.left;
        float top = bottomRightRect.top;
        float right = bottomRightRect.right;
        float bottom = bottomRightRect.bottom;

        float minX = left - 20.0F;
        float minY = top - 20.0F;
        float maxX = right + 20.0F;
        float maxY = bottom + 20.0F;

        boolean inside = false;
        if ((event.getX(0) < minX) || (event.getX(0) > maxX) || (event.getY(0) < minY) || (event.getY(0) > maxY)) {
        } else {
            inside = true;
        }
        return inside;
    }

    // The point is inside when the four triangles it forms with the sides (Heron's formula)
    // add up to the area of the quad.
    private boolean isPointInQuad(float[] xs, float[] ys, float x, float y) {
        boolean inside = false;
        double side01 = Math.hypot(xs[0] - xs[1], ys[0] - ys[1]);

        double side12 = Math.hypot(xs[1] - xs[2], ys[1] - ys[2]);

        double side32 = Math.hypot(xs[3] - xs[2], ys[3] - ys[2]);

        double side03 = Math.hypot(xs[0] - xs[3], ys[0] - ys[3]);

        double dist0 = Math.hypot(x - xs[0], y - ys[0]);

        double dist1 = Math.hypot(x - xs[1], y - ys[1]);

        double dist2 = Math.hypot(x - xs[2], y - ys[2]);

        double dist3 = Math.hypot(x - xs[3], y - ys[3]);

        double half0 = (side01 + dist0 + dist1) / 2.0D;
        double half1 = (side12 + dist1 + dist2) / 2.0D;
        double half2 = (side32 + dist2 + dist3) / 2.0D;
        double half3 = (side03 + dist3 + dist0) / 2.0D;

        double[] areas = {
                Math.sqrt((half0 - side01) * half0 * (half0 - dist0) * (half0 - dist1)),
                Math.sqrt((half1 - side12) * half1 * (half1 - dist1) * (half1 - dist2)),
                Math.sqrt((half2 - side32) * half2 * (half2 - dist2) * (half2 - dist3)),
                Math.sqrt((half3 - side03) * half3 * (half3 - dist3) * (half3 - dist0))};
        // side01 * side12 equals the quad's area only for a rectangle, which the mapped bitmap
        // stays under translate, rotate and uniform scale. For a point outside, the triangle areas
        // add up to more than the quad. The 0.5 tolerance absorbs rounding, and a point exactly on
        // an edge gives a zero-area triangle and still passes.
        if (Math.abs(side01 * side12 - (areas[0]
                + areas[1]
                + areas[2]
                + areas[3])) < 0.5D) {
            inside = true;
        }

        return inside;
    }

    /**
     * Uses the mapped top-left corner as one end of the midpoint. When the touch is on the
     * bottom-right handle, the pivot lands near the image center; for a pinch it depends on where
     * the first finger is.
     */
    private void updateCenter(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float originX = values[0] * 0.0F + values[1] * 0.0F + values[2];

        float originY = values[3] * 0.0F + values[4] * 0.0F + values[5];

        float sumX = originX + event.getX(0);
        float sumY = originY + event.getY(0);

        this.center.set(sumX / 2.0F, sumY / 2.0F);
    }

    /**
     * The angle in degrees of the first pointer as seen from the mapped top-left corner, from -180
     * to 180 by atan2. Rotating mode uses only the change between two calls.
     */
    private float angleFromTopLeft(MotionEvent event) {
        float[] values = new float[9];
        this.matrix.getValues(values);

        float originX = values[0] * 0.0F + values[1] * 0.0F + values[2];
        float originY = values[3] * 0.0F + values[4] * 0.0F + values[5];

        float dx = event.getX(0) - originX;
        float dy = event.getY(0) - originY;

        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * For example, a 300x400 bitmap gives hypot 500 and a half-diagonal of 250.
     */
    private void updateDiagonal() {
        halfDiagonal = Math.hypot(image.getWidth(), image.getHeight()) / 2.0D;
    }

    /**
     * Returns 0 unless exactly two pointers are down. A third finger or a lifted finger therefore
     * makes the scaling branch treat the move as below the slop and keep the factor at 1.
     */
    private float pinchDistance(MotionEvent event) {
        float distance = 0.0F;
        if (event.getPointerCount() == 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);

            distance = (float) Math.sqrt(dx * dx + dy * dy);
        }

        return distance;
    }

    /**
     * Computes the four mapped corners with the same formula as isInsideImage, draws the bitmap,
     * then centers each hit rect on a corner with half an icon's size on each side. The rects must
     * be rebuilt here because onTouchEvent reads them and nothing else updates them after the
     * matrix changes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (this.image != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);

            float topLeftX = values[0] * 0.0F + values[1] * 0.0F + values[2];
            float topLeftY = values[3] * 0.0F + values[4] * 0.0F + values[5];

            float topRightX = values[0] * this.image.getWidth() + values[1] * 0.0F + values[2];
            float topRightY = values[3] * this.image.getWidth() + values[4] * 0.0F + values[5];

            float bottomLeftX = values[0] * 0.0F + values[1] * this.image.getHeight() + values[2];
            float bottomLeftY = values[3] * 0.0F + values[4] * this.image.getHeight() + values[5];

            float bottomRightX = values[0] * this.image.getWidth() + values[1] * this.image.getHeight() + values[2];
            float bottomRightY = values[3] * this.image.getWidth() + values[4] * this.image.getHeight() + values[5];

            canvas.save();
            canvas.drawBitmap(this.image, this.matrix, null);
            this.topRightRect.left = (int) (topRightX - this.deleteIconWidth / 2);
            this.topRightRect.right = (int) (topRightX + this.deleteIconWidth / 2);
            this.topRightRect.top = (int) (topRightY - this.deleteIconHeight / 2);
            this.topRightRect.bottom = (int) (topRightY + this.deleteIconHeight / 2);
            this.bottomRightRect.left = (int) (bottomRightX - this.scaleIconWidth / 2);
            this.bottomRightRect.right = (int) (bottomRightX + this.scaleIconWidth / 2);

            this.bottomRightRect.top = (int) (bottomRightY - this.scaleIconHeight / 2);
            this.bottomRightRect.bottom = (int) (bottomRightY + this.scaleIconHeight / 2);
            this.topLeftRect.left = (int) (topLeftX - this.flipIconWidth / 2);
            this.topLeftRect.right = (int) (topLeftX + this.flipIconWidth / 2);

            this.topLeftRect.top = (int) (topLeftY - this.flipIconHeight / 2);
            this.topLeftRect.bottom = (int) (topLeftY + this.flipIconHeight / 2);
            this.bottomLeftRect.left = (int) (bottomLeftX - this.rotateIconWidth / 2);
            this.bottomLeftRect.right = (int) (bottomLeftX + this.rotateIconWidth / 2);
            this.bottomLeftRect.top = (int) (bottomLeftY - this.rotateIconHeight / 2);
            this.bottomLeftRect.bottom = (int) (bottomLeftY + this.rotateIconHeight / 2);
            if (this.inEdit) {
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, this.borderPaint);

                // Each icon is drawn into a hit rect: the one held in rotateIcon at top-right,
                // where a DOWN deletes; scaleIcon at bottom-right, where a DOWN starts
                // rotate-and-scale; and flipIcon at bottom-left, where a DOWN flips. The top-left
                // rect gets no icon.
                canvas.drawBitmap(this.rotateIcon, null, this.topRightRect, null);
                canvas.drawBitmap(this.scaleIcon, null, this.bottomRightRect, null);
                canvas.drawBitmap(this.flipIcon, null, this.bottomLeftRect, null);
            }
            canvas.restore();
        }
    }

    /**
     * A DOWN that hits nothing returns false, so the rest of that gesture is not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                // Pinch scaling damps the raw ratio to the start span to 9% of its deviation, so a
                // span twice the start gives 1.09, not 2.0. Each MOVE applies its factor on top of
                // the current matrix, always measured against the fixed start span.
                if (scaling) {
                    float distance = pinchDistance(event);
                    float factor = 1.0F;
                    if ((distance == 0.0F) || (distance < this.touchSlop)) {
                    } else {
                        factor = distance / this.pinchStartDistance;
                        factor = (factor - 1.0F) * 0.09F + 1.0F;
                    }
                    // The on-screen width is taken as the horizontal gap between the last drawn
                    // bottom-left and bottom-right rects, times the pending factor, over
                    // baseWidth. For example, a 400-wide bitmap drawn 120 wide with factor 1.05
                    // gives 126 / 400 = 0.315.
                    float scale = Math.abs(this.bottomLeftRect.left - this.bottomRightRect.left) * factor / this.baseWidth;
                    // The factor is reset to 1 only when shrinking at or below minScale or growing
                    // at or above maxScale, so moving back toward the allowed range still works.
                    if ((!(scale <= this.minScale) || !(factor < 1.0F)) && (!(scale >= this.maxScale) || !(factor > 1.0F))) {
                        this.previousDistance = distanceFromCenter(event);
                    } else {
                        factor = 1.0F;
                    }
                    this.matrix.postScale(factor, factor, this.center.x, this.center.y);
                    invalidate();
                } else if (this.rotating) {
                    Matrix currentMatrix = this.matrix;
                    float angle = angleFromTopLeft(event);
                    float lastAngle = this.previousAngle;
                    PointF pivot = this.center;

                    currentMatrix.postRotate((angle - lastAngle) * 2.0F, pivot.x, pivot.y);
                    this.previousAngle = angleFromTopLeft(event);
                    float factor = 1.0F;
                    float ratio = distanceFromCenter(event) / this.previousDistance;
                    // Past a limit (distance over halfDiagonal at or under minScale while moving
                    // in, or at or over maxScale while moving out), the factor stays 1 and
                    // previousDistance is not updated. If the pointer has also left the enlarged
                    // handle area, rotating stops, and later MOVEs of the gesture change nothing.
                    if (distanceFromCenter(event) / this.halfDiagonal <= this.minScale && ratio < 1.0F
                            || distanceFromCenter(event) / this.halfDiagonal >= this.maxScale && ratio > 1.0F) {
                        if (!isTouchInScaleArea(event)) {
                            this.rotating = false;
                        }
                    } else {
                        this.previousDistance = distanceFromCenter(event);
                        factor = ratio;
                    }

                    this.matrix.postScale(factor, factor, this.center.x, this.center.y);
                    invalidate();
                } else if (this.dragging) {
                    float x = event.getX(0);
                    float y = event.getY(0);

                    this.matrix.postTranslate(x - this.lastTouchX, y - this.lastTouchY);
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    invalidate();
                }
                handled = true;
                break;
            // A second finger switches to pinch mode only when the two pointers are more than 20
            // px apart. Either way, dragging and rotating end, so a drag does not resume when one
            // finger lifts.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pinchDistance(event) > this.touchSlop) {
                    this.pinchStartDistance = pinchDistance(event);
                    this.scaling = true;
                    updateCenter(event);
                } else {
                    this.scaling = false;
                }
                this.dragging = false;
                this.rotating = false;
                handled = true;
                break;
            // The handles are tested in this order: top-right (delete), enlarged bottom-right
            // (rotate-and-scale), bottom-left (flip), top-left (select), then the image body
            // (drag); where areas overlap, the earlier test wins. A DOWN on the top-left rect
            // calls onSelected but leaves handled false, so the rest of that gesture is not
            // delivered here.
            case MotionEvent.ACTION_DOWN:
                if (isTouchInRect(event, this.topRightRect)) {
                    if (this.listener != null) {
                        this.listener.onDelete();
                    }
                    handled = true;
                } else if (isTouchInScaleArea(event)) {
                    this.rotating = true;
                    this.previousAngle = angleFromTopLeft(event);
                    updateCenter(event);
                    this.previousDistance = distanceFromCenter(event);
                    handled = true;
                } else if (isTouchInRect(event, this.bottomLeftRect)) {
                    if (this.listener != null) {
                        this.listener.onFlip(this.image);
                    }
                    handled = true;
                } else if (isTouchInRect(event, this.topLeftRect)) {
                    if ((this.listener != null)) {
                        this.listener.onSelected(this);
                    }
                } else if (isInsideImage(event)) {
                    dragging = true;
                    lastTouchX = event.getX(0);
                    lastTouchY = event.getY(0);

                    // Removing and re-adding the view moves it to the end of its parent's
                    // children, so it draws above the other stickers. The parent must be a
                    // RelativeLayout, since the cast sits before the try.
                    RelativeLayout parent = (RelativeLayout) getParent();
                    try {
                        parent.removeView(this);
                        parent.addView(this);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    handled = true;
                }
                break;
            // The end of a gesture clears all three modes, so the next gesture must begin with a
            // DOWN that picks a mode again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.rotating = false;
                this.dragging = false;
                this.scaling = false;
                handled = true;
                break;
            // Other actions, including a non-final pointer lifting, count as handled without
            // changing state. Scaling stays on after a finger lifts, but pinchDistance then
            // returns 0, which keeps the factor at 1.
            default:
                handled = true;
        }
        // onChanged fires for each handled event, including every MOVE that left the matrix
        // unchanged.
        if ((handled) && (this.listener != null)) {
            this.listener.onChanged(this);
        }
        return handled;
    }

    /**
     * Copies the bitmap as a mutable ARGB_8888 bitmap, so the sticker owns its own pixels, then
     * recomputes the diagonal and scale bounds and centers the image at 0.8 scale instead of the
     * 0.3 used for resources.
     */
    public void setBitmap(Bitmap bitmap) {
        matrix.reset();
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        updateDiagonal();
        loadIcons();
        baseWidth = image.getWidth();
        matrix.postTranslate(screenWidth / 2 - image.getWidth() / 2, screenHeight / 2 - image.getHeight() / 2);
        matrix.postScale(0.8F, 0.8F, screenWidth / 2, screenHeight / 2);
        invalidate();
    }

    /**
     * Swaps in the bitmap as given, without copying it and without touching the matrix, diagonal,
     * bounds or baseWidth. Handles and limits therefore still reflect the previous bitmap's size.
     */
    public void setFlipBitmap(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    /**
     * Routes the platform setter into setBitmap, so images set this way also get the centering and
     * scale-bound setup.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Decodes as ARGB_8888 and places the image at 0.3 scale. An OutOfMemoryError hands over to
     * loadBitmapResource, which retries with smaller pixel formats; any other exception is only
     * printed, and the matrix may already have been reset.
     */
    @Override
    public void setImageResource(int resourceId) {
        try {
            matrix.reset();
            image = BitmapFactory.decodeResource(getResources(), resourceId).copy(Bitmap.Config.ARGB_8888, true);
            updateDiagonal();
            loadIcons();
            baseWidth = image.getWidth();
            matrix.postTranslate(screenWidth / 2 - image.getWidth() / 2, screenHeight / 2 - image.getHeight() / 2);
            matrix.postScale(0.3F, 0.3F, screenWidth / 2, screenHeight / 2);
            invalidate();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            loadBitmapResource(resourceId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only toggles drawing of the border and icons; touch handling ignores this flag.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks raised from onTouchEvent: onDelete and onFlip on a DOWN on their handles,
     * onSelected on the top-left rect, and onChanged after each handled event. onFlip only reports
     * the current bitmap; the view flips nothing itself.
     */
    public static interface OperationListener {
        public void onChanged(StickerView stickerView);

        public void onDelete();

        public void onFlip(Bitmap bitmap);

        public void onSelected(StickerView stickerView);
    }
}
