/*
 * Runs the same one-dimensional pass twice: first along rows, then along the columns of the row
 * pass's result.
 */
package effects;

/**
 * Averages each channel, alpha included, over a (2 * radius + 1) square: one horizontal pass and
 * one vertical pass. Edge pixels repeat past the border.
 */
public class BoxBlurFilter {
	/**
	 * The default of 2 gives a 5-pixel window per pass.
	 */
	protected int radius = 2;

	public int[] blur(int[] pixels, int width, int height) {
		return blurPass(blurPass(pixels, width, height, 1, 0), width, height, 0, 1);
	}

	private int[] blurPass(int[] pixels, int width, int height, int stepX, int stepY) {
		int[] out = new int[width * height];
		// The divisor is the same at the borders, since clamped edge pixels fill the window.
		int count = 2 * radius + 1;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int i = -radius; i <= radius; i++) {
					int p = PixelFilter.pixelAt(pixels, width, height, x + i * stepX, y + i * stepY);
					// The unsigned shift keeps alpha positive for opaque pixels.
					a += (p >>> 24);
					r += (p >> 16) & 255;
					g += (p >> 8) & 255;
					b += p & 255;
				}
				// Integer division truncates: a sum of 1021 over 5 gives 204.
				out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
			}
		return out;
	}
}
