/*
 * Fixes the inherited box blur to a radius of one pixel.
 */
package effects;

/**
 * A box blur over the 3 x 3 neighbourhood.
 */
public class SimpleBlurFilter extends BoxBlurFilter {

	public SimpleBlurFilter() {
		radius = 1;
	}
}
