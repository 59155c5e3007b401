/*
 * Holds seven boolean resource ids as mutable public static ints; not being final, they are not
 * compile-time constants, and any assignment changes them for all readers.
 */
package app.res;

public abstract class BoolRes {

    // Boolean resource ids
    public static int boolLowerA                    = 2131034195;
    public static int boolLowerB                    = 2131034223;
    public static int boolLowerC                    = 2131034687;
    public static int boolLowerD                    = 2131034732;
    public static int boolLowerE                    = 2131034755;
    public static int boolLowerF                    = 2131034756;
    public static int boolLowerG                    = 2131034759;
}
