/*
 * Replaces each pixel's red, green and blue with the median of that channel over the square around
 * it, reading past the edges through pixelAt. The three sort buffers are allocated once and fully
 * refilled for every pixel, since n always reaches size.
 */
package effects;

import java.util.Arrays;

/**
 * Each colour channel takes the median of its (2 * radius + 1) square; alpha is kept.
 */
public class MedianFilter extends PixelFilter {
	private int radius = 1;

	public void setRadius(int radius) {
		this.radius = radius;
	}

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		// Samples per window: radius 1 gives 3 x 3 = 9, and the median is the sorted value at
		// index 9 / 2 = 4.
		int size = (2 * radius + 1) * (2 * radius + 1);
		int[] r = new int[size], g = new int[size], b = new int[size];
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int n = 0;
				for (int dy = -radius; dy <= radius; dy++)
					for (int dx = -radius; dx <= radius; dx++) {
						int p = pixelAt(pixels, width, height, x + dx, y + dy);
						r[n] = (p >> 16) & 255;
						g[n] = (p >> 8) & 255;
						b[n++] = p & 255;
					}
				Arrays.sort(r);
				Arrays.sort(g);
				Arrays.sort(b);
				out[y * width + x] = (pixels[y * width + x] & 0xff000000)
						| (r[size / 2] << 16) | (g[size / 2] << 8) | b[size / 2];
			}
		return out;
	}
}
