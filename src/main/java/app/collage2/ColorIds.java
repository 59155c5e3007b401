/*
 * Holds Android color resource ids as public static int fields that other code reads by name.
 * Fields colora through colorB store integer literals in ascending numeric order, while the fields
 * from consentProgress onward copy R.color values when the class is first initialized. No field is
 * final, so a write from anywhere changes the value every later reader sees.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/**
 * Declared abstract, so it cannot be instantiated with new; its fields are reached statically
 * through the class name.
 */
public abstract class ColorIds {
    /**
     * These literals are kept exactly as written and are not read from R, so regenerating R leaves
     * them unchanged; A is one more literal in the same rising run, between colorz and colorB.
     */
    public static int colora = 2131034115;
    public static int colorb = 2131034118;
    public static int colorc = 2131034119;
    public static int colord = 2131034121;
    public static int colore = 2131034159;
    public static int colorf = 2131034182;
    public static int colorg = 2131034689;
    public static int colorh = 2131034690;
    public static int colori = 2131034691;
    public static int colorj = 2131034692;
    public static int colork = 2131034693;
    public static int colorl = 2131034694;
    public static int colorm = 2131034695;
    public static int colorn = 2131034696;
    public static int coloro = 2131034697;
    public static int colorp = 2131034698;
    public static int colorq = 2131034699;
    public static int colorr = 2131034700;
    public static int colors = 2131034701;
    public static int colort = 2131034702;
    public static int coloru = 2131034703;
    public static int colorv = 2131034704;
    public static int colorw = 2131034705;
    public static int colorx = 2131034706;
    public static int colory = 2131034707;
    public static int colorz = 2131034708;
    public static int A = 2131034760;
    public static int colorB = 2131034786;
    /**
     * Each field from here copies the R.color entry of the same name at class initialization;
     * being non-final, none is a compile-time constant, so none can serve as a switch case label.
     */
    public static int consentProgress = R.color.consentProgress;
    public static int iconSelected = R.color.iconSelected;
    public static int icon_highlight = R.color.icon_highlight;
    public static int stickerBorder = R.color.stickerBorder;
    /**
     * text_color_1 to text_color_20 appear in string order (1, then 10 to 19, then 2, 20, then 3
     * to 9), so text_color_2 follows text_color_19 here.
     */
    public static int text_color_1 = R.color.text_color_1;
    public static int text_color_10 = R.color.text_color_10;
    public static int text_color_11 = R.color.text_color_11;
    public static int text_color_12 = R.color.text_color_12;
    public static int text_color_13 = R.color.text_color_13;
    public static int text_color_14 = R.color.text_color_14;
    public static int text_color_15 = R.color.text_color_15;
    public static int text_color_16 = R.color.text_color_16;
    public static int text_color_17 = R.color.text_color_17;
    public static int text_color_18 = R.color.text_color_18;
    public static int text_color_19 = R.color.text_color_19;
    public static int text_color_2 = R.color.text_color_2;
    public static int text_color_20 = R.color.text_color_20;
    public static int text_color_3 = R.color.text_color_3;
    public static int text_color_4 = R.color.text_color_4;
    public static int text_color_5 = R.color.text_color_5;
    public static int text_color_6 = R.color.text_color_6;
    public static int text_color_7 = R.color.text_color_7;
    public static int text_color_8 = R.color.text_color_8;
    public static int text_color_9 = R.color.text_color_9;
}
