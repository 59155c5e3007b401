/*
 * Compares the luminance of two diagonal neighbours, computed by PixelFilter, and sets all three
 * channels to one grey.
 */
package effects;

/**
 * Grey relief: 128 plus the brightness step from the upper-left neighbour to the lower-right one.
 * Flat areas turn mid grey; alpha is kept.
 */
public class EmbossFilter extends PixelFilter {

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int diff = luminance(pixelAt(pixels, width, height, x + 1, y + 1))
						- luminance(pixelAt(pixels, width, height, x - 1, y - 1));
				// Example: neighbours of 200 and 100 give 228; a step above 127 saturates to white
				// and one below -128 to black.
				int v = Math.max(0, Math.min(255, 128 + diff));
				out[y * width + x] = (pixels[y * width + x] & 0xff000000) | (v << 16) | (v << 8) | v;
			}
		return out;
	}
}
