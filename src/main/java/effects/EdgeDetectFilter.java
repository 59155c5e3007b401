/*
 * For each pixel and each colour channel, gathers the 3x3 neighbourhood and combines the
 * horizontal and vertical Sobel gradients.
 */
package effects;

import app.imaging.ColorUtils;

/**
 * Sobel edge strength per colour channel: flat areas turn black and edges light. Alpha is kept.
 */
public class EdgeDetectFilter extends PixelFilter {

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int result = pixels[y * width + x] & 0xff000000;
				for (int shift = 0; shift < 24; shift += 8) {
					int[] v = new int[9];
					for (int i = 0; i < 9; i++)
						v[i] = (pixelAt(pixels, width, height, x + i % 3 - 1, y + i / 3 - 1) >> shift) & 255;
					int gx = v[2] + 2 * v[5] + v[8] - v[0] - 2 * v[3] - v[6];
					int gy = v[6] + 2 * v[7] + v[8] - v[0] - 2 * v[1] - v[2];
					// The magnitude is truncated and capped: gx 300 and gy 400 give 500, stored as
					// 255.
					result |= ColorUtils.clamp((int) Math.sqrt(gx * gx + gy * gy), 0, 255) << shift;
				}
				out[y * width + x] = result;
			}
		return out;
	}
}
