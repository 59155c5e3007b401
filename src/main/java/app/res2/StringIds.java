/*
 * Holds one int id, titleText, in a public static non-final field.
 */
package app.res2;

public abstract class StringIds {
    public static int titleText = 2131755283;
}
