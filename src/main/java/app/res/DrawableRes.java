/*
 * Holds drawable resource ids as public static int fields: a lower-case block, then an upper-case
 * block whose values all lie above the lower-case ones. None is final, so they are not
 * compile-time constants and cannot be switch case labels, and an assignment anywhere changes the
 * value every reader sees.
 */
package app.res;

public abstract class DrawableRes {

    // Drawable resource ids
    public static int drawableLowerA                = 2131230876;
    public static int drawableLowerB                = 2131230900;
    public static int drawableLowerC                = 2131230919;
    public static int drawableLowerD                = 2131230958;
    public static int drawableLowerE                = 2131230959;
    public static int drawableLowerF                = 2131231032;
    public static int drawableLowerG                = 2131231143;
    public static int drawableLowerH                = 2131231144;
    public static int drawableLowerI                = 2131231145;
    public static int drawableLowerJ                = 2131231148;
    public static int drawableLowerK                = 2131231150;
    public static int drawableLowerL                = 2131231151;
    public static int drawableLowerM                = 2131231153;
    public static int drawableLowerN                = 2131231161;
    public static int drawableLowerO                = 2131231168;
    public static int drawableLowerP                = 2131231170;
    public static int drawableLowerQ                = 2131231171;
    public static int drawableLowerR                = 2131231172;
    public static int drawableLowerS                = 2131231173;
    public static int drawableLowerT                = 2131231180;
    public static int drawableLowerU                = 2131231181;
    public static int drawableLowerV                = 2131231182;
    public static int drawableLowerW                = 2131231183;
    public static int drawableLowerX                = 2131231184;
    public static int drawableLowerY                = 2131231185;
    public static int drawableLowerZ                = 2131231188;

    /**
     * drawableUpperA at 2131231195 starts 7 above drawableLowerZ at 2131231188.
     */
    public static int drawableUpperA                = 2131231195;
    public static int drawableUpperB                = 2131231197;
    public static int drawableUpperC                = 2131231201;
    /**
     * drawableUpperD through drawableUpperI form a run of six consecutive ids, 2131231205 to
     * 2131231210, before drawableUpperJ jumps by 69.
     */
    public static int drawableUpperD                = 2131231205;
    public static int drawableUpperE                = 2131231206;
    public static int drawableUpperF                = 2131231207;
    public static int drawableUpperG                = 2131231208;
    public static int drawableUpperH                = 2131231209;
    public static int drawableUpperI                = 2131231210;
    public static int drawableUpperJ                = 2131231279;
    public static int drawableUpperK                = 2131231314;
    public static int drawableUpperL                = 2131231336;
    public static int drawableUpperM                = 2131231337;
    public static int drawableUpperN                = 2131231416;
    /**
     * drawableUpperO through drawableUpperT are likewise six consecutive ids, ending at
     * 2131231427, the largest value in the class.
     */
    public static int drawableUpperO                = 2131231422;
    public static int drawableUpperP                = 2131231423;
    public static int drawableUpperQ                = 2131231424;
    public static int drawableUpperR                = 2131231425;
    public static int drawableUpperS                = 2131231426;
    public static int drawableUpperT                = 2131231427;
}
