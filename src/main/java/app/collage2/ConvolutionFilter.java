/*
 * Runs a kernel over a bitmap on the CPU: it copies the pixels into an int array, convolves each
 * RGB channel and builds a new ARGB_8888 bitmap. Callers fill matrix (setAll gives a uniform
 * kernel), set factor and offset, call apply, then read the static result, which the next apply
 * overwrites.
 */
package app.collage2;

import android.graphics.Bitmap;

/**
 * A size x size convolution: each colour channel becomes the weighted sum of the neighbourhood
 * centred on the pixel, divided by factor, plus offset, clamped to 0..255. Alpha is kept and
 * edge pixels repeat past the border. apply leaves its output in result.
 */
public class ConvolutionFilter {
    public double[][] matrix;
    public double factor = 1;
    public double offset = 0;
    /**
     * Static, so all instances and threads share one output slot, and each apply replaces it.
     */
    public static Bitmap result;

    public ConvolutionFilter(int size) {
        matrix = new double[size][size];
    }

    public void setAll(double value) {
        for (double[] row : matrix)
            java.util.Arrays.fill(row, value);
    }

    public static void apply(Bitmap src, ConvolutionFilter f) {
        // half centres the kernel: for size 3, half is 1, so offsets run from -1 to 1. An even
        // size such as 4 gives offsets -2 to 1, reaching one step further before the pixel than
        // after it.
        int w = src.getWidth(), h = src.getHeight(), size = f.matrix.length, half = size / 2;
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                // Keeps only the source alpha; each computed channel is then ORed into the lower
                // 24 bits.
                int argb = in[y * w + x] & 0xff000000;
                // Shifts 0, 8 and 16 select blue, green and red in the ARGB int.
                for (int shift = 0; shift < 24; shift += 8) {
                    double sum = 0;
                    for (int i = 0; i < size; i++)
                        for (int j = 0; j < size; j++) {
                            // Clamping the coordinates repeats edge pixels: at x = 0 with half 1,
                            // column -1 reads column 0 again.
                            int px = Math.min(w - 1, Math.max(0, x + j - half));
                            int py = Math.min(h - 1, Math.max(0, y + i - half));
                            sum += f.matrix[i][j] * ((in[py * w + px] >> shift) & 255);
                        }
                    // Example: a 3x3 box blur uses setAll(1) and factor 9, so nine neighbours of
                    // 255 sum to 2295, and 2295 / 9 gives 255.
                    argb |= (int) Math.min(255, Math.max(0, sum / f.factor + f.offset)) << shift;
                }
                out[y * w + x] = argb;
            }
        result = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
