/*
 * Three drawable ids for the sticker handles, named delete, flip and scale, each taken from its
 * generated R entry.
 */
package app.collage2;

import com.velradex.pic.frames.collage.R;

/** The handle icons StickerView draws on a selected sticker. */
public abstract class StickerIcons {
    public static int delete = R.drawable.sticker_delete;
    public static int flip = R.drawable.sticker_flip;
    public static int scale = R.drawable.sticker_scale;
}
