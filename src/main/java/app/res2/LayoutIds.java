/*
 * Holds two int ids as public static non-final fields.
 */
package app.res2;

public abstract class LayoutIds {
    public static int cardLayout = 2131034175;
    public static int listLayout = 2131034176;
}
