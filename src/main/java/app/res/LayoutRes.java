/*
 * Holds nineteen layout resource ids as public static int fields. They are not final, so they are
 * not compile-time constants, cannot be switch case labels, and any assignment changes them for
 * all readers.
 */
package app.res;

public abstract class LayoutRes {

    // Layout resource ids
    public static int layoutLowerA                  = 2131427379;
    public static int layoutLowerB                  = 2131427391;
    public static int layoutLowerC                  = 2131427392;
    public static int layoutLowerD                  = 2131427393;
    /**
     * Values rise with the letter but unevenly: layoutLowerB through layoutLowerD are consecutive,
     * then layoutLowerE jumps 86 above layoutLowerD, so no id follows from its neighbour.
     */
    public static int layoutLowerE                  = 2131427479;
    public static int layoutLowerF                  = 2131427480;
    public static int layoutLowerG                  = 2131427481;
    public static int layoutLowerH                  = 2131427483;
    public static int layoutLowerI                  = 2131427484;
    public static int layoutLowerJ                  = 2131427485;
    public static int layoutLowerK                  = 2131427495;
    public static int layoutLowerL                  = 2131427496;
    public static int layoutLowerM                  = 2131427497;
    public static int layoutLowerN                  = 2131427499;
    public static int layoutLowerO                  = 2131427501;
    public static int layoutLowerP                  = 2131427504;
    public static int layoutLowerQ                  = 2131427505;
    public static int layoutLowerR                  = 2131427510;
    public static int layoutLowerS                  = 2131427511;
}
