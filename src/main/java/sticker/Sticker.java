/*
 * Gives every sticker a matrix that maps its own box, from (0, 0) to (getWidth(), getHeight()),
 * onto the view. Subclasses supply the size and the drawing, and the corners and hit tests are
 * worked out through that matrix or its inverse.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * An item drawn by CollageView: its own width x height box placed on the view through a matrix.
 */
public abstract class Sticker {
    protected final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /**
     * Returns the field itself, so CollageView moves the sticker by changing this matrix in place.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /** The view positions of the top-left, top-right, bottom-right and bottom-left corners. */
    public float[] getCorners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, such as one scaled to zero, hits nothing.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
