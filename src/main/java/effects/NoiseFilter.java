/*
 * Perturbs the blue, green and red of each pixel independently by noise scaled by amount, clamps
 * each result to 0-255, and copies alpha unchanged.
 */
package effects;

import app.imaging.ColorUtils;
import app.imaging.PerlinNoise;

/**
 * Adds grain: each channel moves by up to amount * 255 up or down, following Perlin noise sampled
 * at a fine, per-channel offset grid. Alpha is kept.
 */
public class NoiseFilter extends ArrayFilter {
	private float amount = 0.2f;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public int[] filter(int[] pixels, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int p = pixels[y * width + x];
				int result = p & 0xff000000;
				for (int shift = 0; shift < 24; shift += 8) {
					// The shift (0, 8 or 16) also offsets the x sample, so the three channels read
					// different parts of the noise field.
					float n = PerlinNoise.noise(x * 0.73f + shift + 0.5f, y * 0.73f + 0.5f);
					// The cast truncates toward zero; with amount 0.2 a noise value of 1 adds 51.
					int v = ((p >> shift) & 255) + (int) (n * amount * 255);
					result |= ColorUtils.clamp(v, 0, 255) << shift;
				}
				out[y * width + x] = result;
			}
		return out;
	}
}
