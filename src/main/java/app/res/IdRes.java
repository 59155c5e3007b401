/*
 * Holds two plain resource ids as mutable, non-final public static ints.
 */
package app.res;

public abstract class IdRes {

    // Resource ids
    public static int idLowerA                      = 2131296288;
    public static int idLowerB                      = 2131296300;
}
