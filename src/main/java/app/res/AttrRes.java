/*
 * Holds attribute resource ids as public static int fields in an abstract class, read through the
 * class name without an instance. The fields are not final, so they are not compile-time
 * constants: they cannot serve as switch case labels, and an assignment anywhere changes the value
 * every later reader sees.
 */
package app.res;

public abstract class AttrRes {

    // Attribute resource ids
    public static int attrLowerA                    = 2130903109;

    /**
     * Every upper-case name holds a larger value than any lower-case name: attrUpperA at
     * 2130903960 exceeds attrLowerZ at 2130903868, so declaration order is no guide to value
     * order.
     */
    public static int attrUpperA                    = 2130903960;
    public static int attrUpperB                    = 2130904162;
    public static int attrUpperC                    = 2130904192;
    public static int attrUpperD                    = 2130904203;
    public static int attrUpperE                    = 2130904239;

    /**
     * Ids are not evenly spaced: attrLowerH and attrLowerI differ by 1, but attrLowerM to
     * attrLowerN jumps by 139, so no id can be derived from a neighbour.
     */
    public static int attrLowerB                    = 2130903130;
    public static int attrLowerC                    = 2130903159;
    public static int attrLowerD                    = 2130903161;
    public static int attrLowerE                    = 2130903213;
    public static int attrLowerF                    = 2130903227;
    public static int attrLowerG                    = 2130903242;
    public static int attrLowerH                    = 2130903283;
    public static int attrLowerI                    = 2130903284;
    public static int attrLowerJ                    = 2130903297;
    public static int attrLowerK                    = 2130903303;
    public static int attrLowerL                    = 2130903308;
    public static int attrLowerM                    = 2130903313;
    public static int attrLowerN                    = 2130903452;
    public static int attrLowerO                    = 2130903454;
    public static int attrLowerP                    = 2130903455;
    public static int attrLowerQ                    = 2130903456;
    public static int attrLowerR                    = 2130903619;
    public static int attrLowerS                    = 2130903772;
    public static int attrLowerT                    = 2130903773;
    public static int attrLowerU                    = 2130903786;
    public static int attrLowerV                    = 2130903794;
    public static int attrLowerW                    = 2130903798;
    public static int attrLowerX                    = 2130903830;
    public static int attrLowerY                    = 2130903840;
    public static int attrLowerZ                    = 2130903868;

}
