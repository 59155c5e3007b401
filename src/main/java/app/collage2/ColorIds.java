package app.collage2;

/**
 * Twenty-eight int fields named a to z, then A and B, with values rising strictly down the list,
 * so no two repeat. They are not final, so they are not constant expressions and cannot be switch
 * case labels.
 */
public abstract class ColorIds {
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
    public static int colorA = 2131034760;
    public static int colorB = 2131034786;
}
