/*
 * Copies a bitmap's pixels into one int array.
 */
package imaging;

import android.graphics.Bitmap;

/**
 * Reads a bitmap's pixels as w*h ARGB ints, row by row.
 */
public class PixelExtractor {

    public static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at y * width + x, the layout the
        // effects filters index.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
