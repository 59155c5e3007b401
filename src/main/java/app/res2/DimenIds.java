/*
 * Holds one int id, spacing, in a public static non-final field.
 */
package app.res2;

public abstract class DimenIds {
    public static int spacing = 2130903196;
}
