/*
 * Unchecked wrapper that keeps the underlying parse failure as its cause.
 */
package app.picture;

/**
 * Thrown when a raw resource cannot be parsed as SVG.
 */
public class SvgLoadException extends RuntimeException {
    public SvgLoadException(Throwable cause) {
        super(cause);
    }
}
