/*
 * Base for neighbourhood filters, giving them clamped pixel reads and a luminance estimate.
 */
package effects;

import app.imaging.ColorUtils;

/**
 * A filter that reads each pixel's neighbours. Reads outside the image repeat the edge pixel.
 */
public abstract class PixelFilter extends ArrayFilter {

	/**
	 * Coordinates are clamped into the image, so x = -1 reads column 0 and x = width reads column
	 * width - 1.
	 */
	protected static int pixelAt(int[] pixels, int width, int height, int x, int y) {
		return pixels[ColorUtils.clamp(y, 0, height - 1) * width + ColorUtils.clamp(x, 0, width - 1)];
	}

	protected static int luminance(int argb) {
		// The weights 77, 151 and 28 sum to 256, so the shift by 8 keeps white at 255.
		return (((argb >> 16) & 255) * 77 + ((argb >> 8) & 255) * 151 + (argb & 255) * 28) >> 8;
	}
}
