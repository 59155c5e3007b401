/*
 * Maps each pixel independently through filterRGB, passing its coordinates, into a new array in
 * the same row order.
 */
package effects;

/**
 * A colour transform that looks at one pixel at a time. This one gives a warm sepia tone;
 * subclasses replace filterRGB. Alpha is kept.
 */
public class PixelTransform extends ArrayFilter {

	public int filterRGB(int x, int y, int argb) {
		int r = (argb >> 16) & 255;
		int g = (argb >> 8) & 255;
		int b = argb & 255;
		// The red and green weights sum past 1 (1.351 and 1.203), so bright input would overflow
		// without the cap; white becomes 255, 255, 238.
		int outR = Math.min(255, (int) (0.393f * r + 0.769f * g + 0.189f * b));
		int outG = Math.min(255, (int) (0.349f * r + 0.686f * g + 0.168f * b));
		int outB = Math.min(255, (int) (0.272f * r + 0.534f * g + 0.131f * b));
		return (argb & 0xff000000) | (outR << 16) | (outG << 8) | outB;
	}

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				out[y * width + x] = filterRGB(x, y, pixels[y * width + x]);
		return out;
	}
}
