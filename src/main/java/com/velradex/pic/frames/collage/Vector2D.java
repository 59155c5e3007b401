/*
 * Adds a signed-angle helper to the platform PointF, whose x, y and length() it inherits.
 */
package com.velradex.pic.frames.collage;

import android.graphics.PointF;

/**
 * A 2D vector, such as the span between two fingers.
 */
public class Vector2D extends PointF {

    /**
     * Signed angle in degrees, -180 to 180, that turns the direction of a onto the direction of b.
     * Positive is clockwise on screen, where y grows downwards.
     */
    public static float getAngle(Vector2D a, Vector2D b) {
        double degrees = Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        // The raw atan2 difference can reach ±360. Example: a at 170° and b at -170° gives -340,
        // which folds to 20.
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
