/*
 * Static helpers for colors packed as ARGB ints, with 8-bit channels at shifts 24, 16, 8 and 0.
 * They cover per-channel bilinear and linear interpolation, clamping, a non-negative modulo for
 * wrapping indices, and in-place conversion of pixel arrays to and from premultiplied alpha.
 */
package app.imaging;

public abstract class ColorUtils {
    /**
     * Weights the four corners by (1-fx)(1-fy), fx(1-fy), (1-fx)fy and fx*fy, per channel,
     * truncating each result. With fx and fy in 0..1, every channel stays in 0..255. Example for
     * one channel with corners 0, 100, 200 and 255 at fx = fy = 0.5: 0.5*50 + 0.5*227.5 = 138.75,
     * giving 138.
     */
    public static int bilerpArgb(float fx, float fy, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        float invX = 1.0f - fx;
        float invY = 1.0f - fy;
        return ((int) (invY * ((invX * (topLeft & 255)) + (fx * (topRight & 255))) + fy * ((invX * (bottomLeft & 255)) + (fx * (bottomRight & 255)))))
                | ((int) (invY * ((((topLeft >> 24) & 255) * invX) + (((topRight >> 24) & 255) * fx)) + fy * ((((bottomLeft >> 24) & 255) * invX) + (((bottomRight >> 24) & 255) * fx))) << 24)
                | ((int) (invY * ((((topLeft >> 16) & 255) * invX) + (((topRight >> 16) & 255) * fx)) + fy * ((((bottomLeft >> 16) & 255) * invX) + (((bottomRight >> 16) & 255) * fx))) << 16)
                | ((int) (invY * ((((topLeft >> 8) & 255) * invX) + (((topRight >> 8) & 255) * fx)) + fy * ((((bottomLeft >> 8) & 255) * invX) + (((bottomRight >> 8) & 255) * fx))) << 8);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * The cast truncates toward zero, so lerpInt(0.5f, 0, 255) is 127.
     */
    public static int lerpInt(float t, int from, int to) {
        return (int) (from + (t * (to - from)));
    }

    public static int lerpArgb(float t, int from, int to) {
        return lerpInt(t, (from >> 24) & 255, (to >> 24) & 255) << 24 | (lerpInt(t, (from >> 16) & 255, (to >> 16) & 255) << 16) | (lerpInt(t, (from >> 8) & 255, (to >> 8) & 255) << 8) | lerpInt(t, from & 255, to & 255);
    }
    /**
     * x - width*(x/width) is Java's remainder, which takes the sign of x. Adding width maps a
     * negative result into range: x = -3 with width 10 gives -3, then 7. A width of 0 throws
     * ArithmeticException.
     */
    public static int wrapIndex(int x, int width) {

        final int mod = x - width * (x / width);

        return mod < 0 ? mod + width : mod;
    }

    /**
     * Multiplies red, green and blue by alpha/255 (0.003921569), in place, for indices offset to
     * offset+count-1. For example, alpha 128 and red 200 give 100.
     */
    public static void premultiplyAlpha(int[] pixels, int offset, int count) {
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            int pixel = pixels[i];
            int alpha = (pixel >> 24) & 255;
            float factor = alpha * 0.003921569f;
            int result = ((int) (factor * (pixel & 255))) | (alpha << 24) | ((int) (factor * ((pixel >> 16) & 255)) << 16) | ((int) (factor * ((pixel >> 8) & 255)) << 8);
            pixels[i] = result;
        }
    }

    /**
     * Pixels with alpha 0 or 255 are skipped, which also avoids dividing by zero. Truncation makes
     * the round trip lossy: red 100 at alpha 128 becomes (int)(100*1.992) = 199, not 200.
     */
    public static void unpremultiplyAlpha(int[] pixels, int offset, int count) {
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            int pixel = pixels[i];
            int alpha = (pixel >> 24) & 255;
            int red = (pixel >> 16) & 255;
            int green = (pixel >> 8) & 255;
            int blue = pixel & 255;
            if (alpha != 0 && alpha != 255) {
                float factor = 255.0f / alpha;
                int newRed = (int) (red * factor);
                int newGreen = (int) (green * factor);
                int newBlue = (int) (blue * factor);
                if (newRed > 255) {
                    newRed = 255;
                }
                if (newGreen > 255) {
                    newGreen = 255;
                }
                if (newBlue > 255) {
                    newBlue = 255;
                }
                pixels[i] = (alpha << 24) | (newRed << 16) | (newGreen << 8) | newBlue;
            }
        }
    }

}
