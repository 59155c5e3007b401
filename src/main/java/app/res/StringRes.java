/*
 * Holds twenty string resource ids as mutable public static ints, in ascending value order from
 * stringLowerA to stringLowerT; not being final, they are not compile-time constants.
 */
package app.res;

public abstract class StringRes {

    // String resource ids
    public static int stringLowerA                  = 2131689525;
    public static int stringLowerB                  = 2131689528;
    public static int stringLowerC                  = 2131689529;
    public static int stringLowerD                  = 2131689530;
    public static int stringLowerE                  = 2131689533;
    public static int stringLowerF                  = 2131689573;
    public static int stringLowerG                  = 2131689578;
    public static int stringLowerH                  = 2131689601;
    /**
     * stringLowerI through stringLowerL are four consecutive ids, 2131689642 to 2131689645, while
     * the step up from stringLowerH is 41.
     */
    public static int stringLowerI                  = 2131689642;
    public static int stringLowerJ                  = 2131689643;
    public static int stringLowerK                  = 2131689644;
    public static int stringLowerL                  = 2131689645;
    public static int stringLowerM                  = 2131689648;
    public static int stringLowerN                  = 2131689654;
    public static int stringLowerO                  = 2131689659;
    /**
     * stringLowerP through stringLowerS form another run of four consecutive ids, 2131689673 to
     * 2131689676.
     */
    public static int stringLowerP                  = 2131689673;
    public static int stringLowerQ                  = 2131689674;
    public static int stringLowerR                  = 2131689675;
    public static int stringLowerS                  = 2131689676;
    public static int stringLowerT                  = 2131689700;
}
