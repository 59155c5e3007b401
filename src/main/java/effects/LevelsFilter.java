/*
 * Remaps each channel through level with its own pair of bounds; the defaults of 0 and 255 leave
 * pixels unchanged.
 */
package effects;

/**
 * Maps each channel's 0..255 linearly onto its own output range low..high. Example: red low 0 and
 * high 127 halves red; green high 0 removes green.
 */
public class LevelsFilter extends PixelTransform {
	private int redLow = 0, redHigh = 255;
	private int greenLow = 0, greenHigh = 255;
	private int blueLow = 0, blueHigh = 255;

	public void setRedLow(int value) {
		redLow = value;
	}

	public void setRedHigh(int value) {
		redHigh = value;
	}

	public void setGreenLow(int value) {
		greenLow = value;
	}

	public void setGreenHigh(int value) {
		greenHigh = value;
	}

	public void setBlueLow(int value) {
		blueLow = value;
	}

	public void setBlueHigh(int value) {
		blueHigh = value;
	}

	private static int level(int value, int low, int high) {
		// Integer arithmetic: value 128 with low 0 and high 127 gives 63. A low bound above the
		// high one inverts the channel, so low 255 and high 0 map 0 to 255. The bounds are used as
		// given, with no clamping.
		return low + value * (high - low) / 255;
	}

	@Override
	public int filterRGB(int x, int y, int argb) {
		// Alpha is copied unchanged.
		return (argb & 0xff000000)
				| (level((argb >> 16) & 255, redLow, redHigh) << 16)
				| (level((argb >> 8) & 255, greenLow, greenHigh) << 8)
				| level(argb & 255, blueLow, blueHigh);
	}
}
