/*
 * Holds color resource ids as public static int fields in three groups: lower-case names,
 * upper-case names and two names with a 0 suffix. None is final, so they are not compile-time
 * constants, cannot be switch case labels, and an assignment anywhere changes what every reader
 * sees. Sorted by value, the groups run lower-case, then upper-case, then the two suffixed names,
 * even though the suffixed ones are declared first.
 */
package app.res;

public abstract class ColorRes {

    // Color resource ids
    public static int colorLowerA0                  = 2131100190;
    /**
     * colorLowerB0 is one above colorLowerA0, and colorLowerA0 is one above colorUpperZ
     * (2131100189), so these two hold the largest values in the class.
     */
    public static int colorLowerB0                  = 2131100191;

    /**
     * Lower-case ids rise with the letter but with gaps: colorLowerQ through colorLowerY form a
     * run of nine consecutive values from 2131099989 to 2131099997, then colorLowerZ jumps by 8.
     */
    public static int colorLowerA                   = 2131099747;
    public static int colorLowerB                   = 2131099748;
    public static int colorLowerC                   = 2131099753;
    public static int colorLowerD                   = 2131099754;
    public static int colorLowerE                   = 2131099756;
    public static int colorLowerF                   = 2131099757;
    public static int colorLowerG                   = 2131099761;
    public static int colorLowerH                   = 2131099771;
    public static int colorLowerI                   = 2131099786;
    public static int colorLowerJ                   = 2131099787;
    public static int colorLowerK                   = 2131099793;
    public static int colorLowerL                   = 2131099971;
    public static int colorLowerM                   = 2131099972;
    public static int colorLowerN                   = 2131099973;
    public static int colorLowerO                   = 2131099979;
    public static int colorLowerP                   = 2131099988;
    public static int colorLowerQ                   = 2131099989;
    public static int colorLowerR                   = 2131099990;
    public static int colorLowerS                   = 2131099991;
    public static int colorLowerT                   = 2131099992;
    public static int colorLowerU                   = 2131099993;
    public static int colorLowerV                   = 2131099994;
    public static int colorLowerW                   = 2131099995;
    public static int colorLowerX                   = 2131099996;
    public static int colorLowerY                   = 2131099997;
    public static int colorLowerZ                   = 2131100005;

    /**
     * colorUpperA at 2131100006 is one past colorLowerZ at 2131100005, so the lower-case and
     * upper-case blocks meet with no gap.
     */
    public static int colorUpperA                   = 2131100006;
    public static int colorUpperB                   = 2131100013;
    public static int colorUpperC                   = 2131100014;
    public static int colorUpperD                   = 2131100015;
    public static int colorUpperE                   = 2131100016;
    public static int colorUpperF                   = 2131100020;
    public static int colorUpperG                   = 2131100054;
    public static int colorUpperH                   = 2131100055;
    public static int colorUpperI                   = 2131100057;
    public static int colorUpperJ                   = 2131100061;
    public static int colorUpperK                   = 2131100062;
    public static int colorUpperL                   = 2131100063;
    public static int colorUpperM                   = 2131100075;
    public static int colorUpperN                   = 2131100076;
    public static int colorUpperO                   = 2131100077;
    public static int colorUpperP                   = 2131100078;
    public static int colorUpperQ                   = 2131100079;
    /**
     * Between colorUpperQ (2131100079) and colorUpperR (2131100101) lies a gap of 22, so a
     * neighbour here cannot be found by adding one.
     */
    public static int colorUpperR                   = 2131100101;
    public static int colorUpperS                   = 2131100103;
    public static int colorUpperT                   = 2131100134;
    public static int colorUpperU                   = 2131100135;
    public static int colorUpperV                   = 2131100136;
    public static int colorUpperW                   = 2131100168;
    public static int colorUpperX                   = 2131100180;
    public static int colorUpperY                   = 2131100188;
    public static int colorUpperZ                   = 2131100189;
}
