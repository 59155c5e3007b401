/*
 * Holds eight dimension resource ids as mutable public static ints, unevenly spaced (dimenLowerA
 * to dimenLowerB spans 292), so none can be derived from another.
 */
package app.res;

public abstract class DimenRes {

    // Dimension resource ids
    public static int dimenLowerA                   = 2131165396;
    public static int dimenLowerB                   = 2131165688;
    public static int dimenLowerC                   = 2131165690;
    public static int dimenLowerD                   = 2131165699;
    public static int dimenLowerE                   = 2131165700;
    public static int dimenLowerF                   = 2131165702;
    public static int dimenLowerG                   = 2131165704;
    public static int dimenLowerH                   = 2131165711;
}
