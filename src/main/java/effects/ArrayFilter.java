/*
 * Contract for filters over a whole image, where a pixel's index is y * width + x.
 */
package effects;

/**
 * A filter over a whole image held as w*h ARGB ints, row by row. It returns a new array and
 * leaves the input as it was.
 */
public abstract class ArrayFilter {

	public abstract int[] filter(int[] pixels, int width, int height);
}
