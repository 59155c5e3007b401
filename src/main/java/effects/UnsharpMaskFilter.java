/*
 * Unsharp masking over an ARGB array: it optionally premultiplies a copy, box-blurs it, pushes
 * every channel away from its blurred value, and undoes the premultiplication at the end.
 */
package effects;

import app.imaging.ColorUtils;

/**
 * Sharpens by adding amount times the difference between each pixel and its blur. With useAlpha
 * off the alpha channel is left as it was.
 */
public class UnsharpMaskFilter {
	private boolean useAlpha = true;
	private boolean premultiplyAlpha = true;
	private float amount = 0.5f;
	private float radius = 2;

	public void setUseAlpha(boolean useAlpha) {
		this.useAlpha = useAlpha;
	}

	public void setPremultiplyAlpha(boolean premultiplyAlpha) {
		this.premultiplyAlpha = premultiplyAlpha;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public int[] sharpen(int[] pixels, int width, int height) {
		// Works on a clone, so the caller's array is never premultiplied in place.
		int[] in = pixels.clone();
		if (premultiplyAlpha)
			ColorUtils.premultiplyAlpha(in, 0, in.length);
		BoxBlurFilter blur = new BoxBlurFilter();
		// The box blur takes a whole radius of at least 1: 0.4 becomes 1 and 2.5 becomes 3.
		blur.radius = Math.max(1, Math.round(radius));
		int[] blurred = blur.blur(in, width, height);
		int[] out = new int[in.length];
		for (int i = 0; i < in.length; i++) {
			int result = 0;
			for (int shift = 0; shift < 32; shift += 8) {
				int v = (in[i] >>> shift) & 255;
				int bv = (blurred[i] >>> shift) & 255;
				// Making the blurred alpha equal the original zeroes the difference, so alpha
				// passes through unchanged.
				if (shift == 24 && !useAlpha)
					bv = v;
				// Example: v = 100, bv = 80 and amount 0.5 give 110; v = 250 and bv = 200 give
				// 275, clamped to 255.
				result |= ColorUtils.clamp(Math.round(v + amount * (v - bv)), 0, 255) << shift;
			}
			out[i] = result;
		}
		if (premultiplyAlpha)
			ColorUtils.unpremultiplyAlpha(out, 0, out.length);
		return out;
	}
}
