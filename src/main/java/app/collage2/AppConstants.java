/*
 * Holds app-wide static state for the collage editor: resource-id tables for frame thumbnails and
 * stickers, mutable globals for the current background, overlays and selection, and helpers for
 * pixel conversion and storage paths. Every field is a plain public static with no
 * synchronization, so all readers and writers share one copy for the life of the process.
 * getCachedStorageDirectory wraps getStorageDirectory and keeps its first answer in cachePath, so
 * the storage check runs only once. The two nested enums list the collage layouts and item
 * categories.
 */
package app.collage2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;

/**
 * Declared abstract so it cannot be instantiated; every member is static and is reached through
 * the class name.
 */
public abstract class AppConstants {
    /**
     * Seven thumbnail tables of sixteen ids each. The digit in the field name matches the first
     * number in each DrawableIds constant, and the index is zero-based, so thumbnailIds3[0] holds
     * thumbnail3_1 and thumbnailIds3[15] holds thumbnail3_16.
     */
    public static final int[] thumbnailIds1 = {
            DrawableIds.thumbnail1_1, DrawableIds.thumbnail1_2, DrawableIds.thumbnail1_3, DrawableIds.thumbnail1_4, DrawableIds.thumbnail1_5, DrawableIds.thumbnail1_6, DrawableIds.thumbnail1_7, DrawableIds.thumbnail1_8, DrawableIds.thumbnail1_9, DrawableIds.thumbnail1_10,
            DrawableIds.thumbnail1_11, DrawableIds.thumbnail1_12, DrawableIds.thumbnail1_13, DrawableIds.thumbnail1_14, DrawableIds.thumbnail1_15, DrawableIds.thumbnail1_16};

    public static final int[] thumbnailIds2 = {
            DrawableIds.thumbnail2_1, DrawableIds.thumbnail2_2, DrawableIds.thumbnail2_3, DrawableIds.thumbnail2_4, DrawableIds.thumbnail2_5, DrawableIds.thumbnail2_6, DrawableIds.thumbnail2_7, DrawableIds.thumbnail2_8, DrawableIds.thumbnail2_9, DrawableIds.thumbnail2_10,
            DrawableIds.thumbnail2_11, DrawableIds.thumbnail2_12, DrawableIds.thumbnail2_13, DrawableIds.thumbnail2_14, DrawableIds.thumbnail2_15, DrawableIds.thumbnail2_16};

    public static final int[] thumbnailIds3 = {
            DrawableIds.thumbnail3_1, DrawableIds.thumbnail3_2, DrawableIds.thumbnail3_3, DrawableIds.thumbnail3_4, DrawableIds.thumbnail3_5, DrawableIds.thumbnail3_6, DrawableIds.thumbnail3_7, DrawableIds.thumbnail3_8, DrawableIds.thumbnail3_9, DrawableIds.thumbnail3_10,
            DrawableIds.thumbnail3_11, DrawableIds.thumbnail3_12, DrawableIds.thumbnail3_13, DrawableIds.thumbnail3_14, DrawableIds.thumbnail3_15, DrawableIds.thumbnail3_16};

    public static final int[] thumbnailIds4 = {
            DrawableIds.thumbnail4_1, DrawableIds.thumbnail4_2, DrawableIds.thumbnail4_3, DrawableIds.thumbnail4_4, DrawableIds.thumbnail4_5, DrawableIds.thumbnail4_6, DrawableIds.thumbnail4_7, DrawableIds.thumbnail4_8, DrawableIds.thumbnail4_9, DrawableIds.thumbnail4_10,
            DrawableIds.thumbnail4_11, DrawableIds.thumbnail4_12, DrawableIds.thumbnail4_13, DrawableIds.thumbnail4_14, DrawableIds.thumbnail4_15, DrawableIds.thumbnail4_16};

    public static final int[] thumbnailIds5 = {
            DrawableIds.thumbnail5_1, DrawableIds.thumbnail5_2, DrawableIds.thumbnail5_3, DrawableIds.thumbnail5_4, DrawableIds.thumbnail5_5, DrawableIds.thumbnail5_6, DrawableIds.thumbnail5_7, DrawableIds.thumbnail5_8, DrawableIds.thumbnail5_9, DrawableIds.thumbnail5_10,
            DrawableIds.thumbnail5_11, DrawableIds.thumbnail5_12, DrawableIds.thumbnail5_13, DrawableIds.thumbnail5_14, DrawableIds.thumbnail5_15, DrawableIds.thumbnail5_16};

    public static final int[] thumbnailIds6 = {
            DrawableIds.thumbnail6_1, DrawableIds.thumbnail6_2, DrawableIds.thumbnail6_3, DrawableIds.thumbnail6_4, DrawableIds.thumbnail6_5, DrawableIds.thumbnail6_6, DrawableIds.thumbnail6_7, DrawableIds.thumbnail6_8, DrawableIds.thumbnail6_9, DrawableIds.thumbnail6_10,
            DrawableIds.thumbnail6_11, DrawableIds.thumbnail6_12, DrawableIds.thumbnail6_13, DrawableIds.thumbnail6_14, DrawableIds.thumbnail6_15, DrawableIds.thumbnail6_16};

    public static final int[] thumbnailIds7 = {
            DrawableIds.thumbnail7_1, DrawableIds.thumbnail7_2, DrawableIds.thumbnail7_3, DrawableIds.thumbnail7_4, DrawableIds.thumbnail7_5, DrawableIds.thumbnail7_6, DrawableIds.thumbnail7_7, DrawableIds.thumbnail7_8, DrawableIds.thumbnail7_9, DrawableIds.thumbnail7_10,
            DrawableIds.thumbnail7_11, DrawableIds.thumbnail7_12, DrawableIds.thumbnail7_13, DrawableIds.thumbnail7_14, DrawableIds.thumbnail7_15, DrawableIds.thumbnail7_16};


    /**
     * Six sticker tables of eight ids each, indexed from zero, so stickerIds2[7] is sticker2_8;
     * indexing 8 or higher throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] stickerIds1 = {
            DrawableIds.sticker1_1, DrawableIds.sticker1_2, DrawableIds.sticker1_3, DrawableIds.sticker1_4, DrawableIds.sticker1_5, DrawableIds.sticker1_6, DrawableIds.sticker1_7, DrawableIds.sticker1_8};

    public static final int[] stickerIds2 = {
            DrawableIds.sticker2_1, DrawableIds.sticker2_2, DrawableIds.sticker2_3, DrawableIds.sticker2_4, DrawableIds.sticker2_5, DrawableIds.sticker2_6, DrawableIds.sticker2_7, DrawableIds.sticker2_8};

    public static final int[] stickerIds3 = {
            DrawableIds.sticker3_1, DrawableIds.sticker3_2, DrawableIds.sticker3_3, DrawableIds.sticker3_4, DrawableIds.sticker3_5, DrawableIds.sticker3_6, DrawableIds.sticker3_7, DrawableIds.sticker3_8};

    public static final int[] stickerIds4 = {
            DrawableIds.sticker4_1, DrawableIds.sticker4_2, DrawableIds.sticker4_3, DrawableIds.sticker4_4, DrawableIds.sticker4_5, DrawableIds.sticker4_6, DrawableIds.sticker4_7, DrawableIds.sticker4_8};

    public static final int[] stickerIds5 = {
            DrawableIds.sticker5_1, DrawableIds.sticker5_2, DrawableIds.sticker5_3, DrawableIds.sticker5_4, DrawableIds.sticker5_5, DrawableIds.sticker5_6, DrawableIds.sticker5_7, DrawableIds.sticker5_8};

    public static final int[] stickerIds6 = {
            DrawableIds.sticker6_1, DrawableIds.sticker6_2, DrawableIds.sticker6_3, DrawableIds.sticker6_4, DrawableIds.sticker6_5, DrawableIds.sticker6_6, DrawableIds.sticker6_7, DrawableIds.sticker6_8};

    /**
     * A flat list of forty sticker ids, sticker1 through sticker40, kept apart from the grouped
     * tables above; index i holds sticker(i+1), so allStickerIds[39] is sticker40.
     */
    public static final int[] allStickerIds = {DrawableIds.sticker1, DrawableIds.sticker2, DrawableIds.sticker3, DrawableIds.sticker4, DrawableIds.sticker5, DrawableIds.sticker6, DrawableIds.sticker7, DrawableIds.sticker8, DrawableIds.sticker9,
            DrawableIds.sticker10, DrawableIds.sticker11, DrawableIds.sticker12, DrawableIds.sticker13, DrawableIds.sticker14, DrawableIds.sticker15, DrawableIds.sticker16, DrawableIds.sticker17, DrawableIds.sticker18, DrawableIds.sticker19, DrawableIds.sticker20, DrawableIds.sticker21, DrawableIds.sticker22, DrawableIds.sticker23, DrawableIds.sticker24, DrawableIds.sticker25,
            DrawableIds.sticker26, DrawableIds.sticker27, DrawableIds.sticker28, DrawableIds.sticker29, DrawableIds.sticker30, DrawableIds.sticker31, DrawableIds.sticker32, DrawableIds.sticker33, DrawableIds.sticker34, DrawableIds.sticker35, DrawableIds.sticker36, DrawableIds.sticker37, DrawableIds.sticker38, DrawableIds.sticker39, DrawableIds.sticker40
    };

    /**
     * Shared mutable state that starts empty. This class never assigns the background or overlay
     * bitmaps, so they stay null until other code sets them, and any reader must check for null
     * before drawing.
     */
    public static BitmapDrawable backgroundDrawable = null;
    public static Bitmap overlayBitmap1 = null;
    public static Bitmap overlayBitmap10 = null;
    public static Bitmap overlayBitmap11 = null;
    public static Bitmap overlayBitmap12 = null;
    public static Bitmap overlayBitmap13 = null;
    public static Bitmap overlayBitmap14 = null;
    public static Bitmap overlayBitmap15 = null;
    public static Bitmap overlayBitmap2 = null;
    public static Bitmap overlayBitmap3 = null;
    public static Bitmap overlayBitmap4 = null;
    public static Bitmap overlayBitmap5 = null;
    public static Bitmap overlayBitmap6 = null;
    public static Bitmap overlayBitmap7 = null;
    public static Bitmap overlayBitmap8 = null;
    public static Bitmap overlayBitmap9 = null;
    public static int photoCount = 0;
    public static String folderName = "Pic Frames Collage";
    /**
     * Starts at -1, a value no zero-based index can equal.
     */
    public static int selectedPosition = -1;
    public static float borderWidth = 8.0F;
    public static boolean photoSaved = false;
    public static int sampleSize = 1;
    public static int pageIndex;
    /**
     * The editor's frame preview last tapped, 1 to 7.
     */
    public static int selectedFrameIndex;
    /**
     * Null until the first call to getCachedStorageDirectory fills it; nothing in this class
     * clears it afterwards.
     */
    public static String cachePath;

    /**
     * Scales dp by densityDpi / 160, the Android baseline density, then truncates toward zero. For
     * example 8 dp at 480 dpi gives 8 * 3.0 = 24 px, and 10 dp at 240 dpi gives 15 px. Fractions
     * are dropped, not rounded, so 1 dp at 200 dpi yields 1 (from 1.25).
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F));
    }

    /**
     * get storage directory
     */
    public static String getStorageDirectory(Context context) {
        String path;
        // The app's external files directory
        // is used when storage is mounted. It falls back to the internal files directory when
        // storage is unmounted or when getExternalFilesDir returns null, which it can while
        // storage is unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir == null) {
                File filesDir = context.getFilesDir();
                path = filesDir.getAbsolutePath();
            } else {
                path = externalDir.getAbsolutePath();
            }
        } else {
            File filesDir = context.getFilesDir();
            path = filesDir.getAbsolutePath();
        }
        // Every branch assigns path from getAbsolutePath, so the result is always an absolute path
        // string.
        return path;
    }

    /**
     * Resolves the directory on the first call and returns the same string on every later call.
     * The mount state seen on that first call therefore decides the path for the rest of the
     * process, and the context is consulted only while cachePath is still null.
     */
    public static String getCachedStorageDirectory(Context context) {
        if (cachePath == null) {
            cachePath = getStorageDirectory(context);
        }
        return cachePath;
    }

    /**
     * Seven counted layouts (SINGLE to SEVEN), six masked variants for two to seven frames, and
     * SHAPES. ordinal() follows declaration order, so reordering the constants changes their
     * ordinal values.
     */
    public enum CollageLayout {
        SINGLE,
        DOUBLE,
        TRIPLE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        MASK2FRAMES,
        MASK3FRAMES,
        MASK4FRAMES,
        MASK5FRAMES,
        MASK6FRAMES,
        MASK7FRAMES,
        SHAPES
    }

    /**
     * Five general categories followed by nine sticker sub-categories, each prefixed STICKER_.
     */
    public enum ItemCategory {
        BACKGROUND,
        FRAMES,
        OVERLAYS,
        EFFECTS,
        STICKERS,
        STICKER_ANIMALS,
        STICKER_BIRTHDAY,
        STICKER_CHARACTER,
        STICKER_BIRD,
        STICKER_LOVE,
        STICKER_SMILEY,
        STICKER_SPECTS,
        STICKER_TATTOO,
        STICKER_COLOR
    }

}
