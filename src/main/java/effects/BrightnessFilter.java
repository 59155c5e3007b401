/*
 * A per-pixel transform whose amount is a percentage set through setBrightness.
 */
package effects;

import app.imaging.ColorUtils;

/**
 * Scales every colour channel by brightness percent (100 keeps the image, 200 doubles it, up to
 * white). Alpha is kept.
 */
public class BrightnessFilter extends PixelTransform {
	private float brightness = 100;

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	public int filterRGB(int x, int y, int argb) {
		// Copies alpha unchanged before the colour channels are added.
		int result = argb & 0xff000000;
		for (int shift = 0; shift < 24; shift += 8)
			result |= ColorUtils.clamp((int) (((argb >> shift) & 255) * brightness / 100), 0, 255) << shift;
		return result;
	}
}
