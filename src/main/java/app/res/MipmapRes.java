package app.res;

/**
 * Abstract holder of the one mipmap resource id, a reassignable static.
 */
public abstract class MipmapRes {

    // Mipmap resource ids
    public static int mipmapLowerA                  = 2131558400;
}
