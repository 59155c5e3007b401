/*
 * Holds eighteen style resource ids as mutable public static ints; they are not compile-time
 * constants, so they cannot be switch case labels.
 */
package app.res;

public abstract class StyleRes {

    // Style resource ids
    public static int styleLowerA                   = 2131755447;
    public static int styleLowerB                   = 2131755545;
    public static int styleLowerC                   = 2131755780;
    public static int styleLowerD                   = 2131755846;
    public static int styleLowerE                   = 2131755847;
    public static int styleLowerF                   = 2131755854;
    public static int styleLowerG                   = 2131755855;
    /**
     * styleLowerH and styleLowerI are consecutive, 2131756006 and 2131756007.
     */
    public static int styleLowerH                   = 2131756006;
    public static int styleLowerI                   = 2131756007;
    public static int styleLowerJ                   = 2131756015;
    public static int styleLowerK                   = 2131756033;
    /**
     * styleLowerL at 2131756029 is smaller than styleLowerK at 2131756033, so in this class the
     * alphabetical order of the names does not follow value order.
     */
    public static int styleLowerL                   = 2131756029;
    public static int styleLowerM                   = 2131756039;
    public static int styleLowerN                   = 2131756040;
    public static int styleLowerO                   = 2131756047;
    public static int styleLowerP                   = 2131756048;
    public static int styleLowerQ                   = 2131756106;
    public static int styleLowerR                   = 2131756114;
}
