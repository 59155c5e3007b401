/*
 * Blurs the image with SimpleBlurFilter, then blends each original pixel with the blurred pixel at
 * the same index using amount.
 */
package effects;

import app.imaging.ColorUtils;

/**
 * Moves each pixel towards the mean of its 3 x 3 neighbourhood by amount (0 keeps it, 1 takes
 * the mean).
 */
public class SmoothFilter {
	private float amount = 0.5f;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public int[] smooth(int[] pixels, int width, int height) {
		// Both arrays share the row layout, so index i names the same pixel in each.
		int[] mean = new SimpleBlurFilter().blur(pixels, width, height);
		int[] out = new int[width * height];
		for (int i = 0; i < out.length; i++)
			out[i] = ColorUtils.lerpArgb(amount, pixels[i], mean[i]);
		return out;
	}
}
