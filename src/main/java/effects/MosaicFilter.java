/*
 * Walks the image in blockSize squares from the top-left, averages each square's four channels,
 * alpha included, and fills the whole square with that one colour.
 */
package effects;

/**
 * Pixelates: each blockSize square takes the mean colour of its pixels.
 */
public class MosaicFilter extends ArrayFilter {
	private int blockSize = 8;

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int top = 0; top < height; top += blockSize)
			for (int left = 0; left < width; left += blockSize) {
				// Blocks at the right and bottom edges are clipped: with width 20 and blockSize 8
				// the columns run 0-8, 8-16 and 16-20, so count divides by the clipped size.
				int bottom = Math.min(height, top + blockSize), right = Math.min(width, left + blockSize);
				long a = 0, r = 0, g = 0, b = 0;
				int count = (bottom - top) * (right - left);
				for (int y = top; y < bottom; y++)
					for (int x = left; x < right; x++) {
						int p = pixels[y * width + x];
						// The unsigned shift reads alpha 255 as 255, not -1; the long sums cannot
						// overflow.
						a += p >>> 24;
						r += (p >> 16) & 255;
						g += (p >> 8) & 255;
						b += p & 255;
					}
				int mean = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
				for (int y = top; y < bottom; y++)
					for (int x = left; x < right; x++)
						out[y * width + x] = mean;
			}
		return out;
	}
}
