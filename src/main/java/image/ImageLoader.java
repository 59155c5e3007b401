/*
 * Loads a photo in two passes over its Uri, first reading only the dimensions and then decoding
 * with a power-of-two sample size, so a large photo is never decoded at full size. maxDimension is
 * shared static state that the size loop reads on every call. getRotation opens the same Uri
 * separately and reads only its orientation tag.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a photo's content Uri down-sampled so that its longer side is at most maxDimension, and
 * reads the rotation its EXIF data asks for.
 */
public class ImageLoader {
    /**
     * The decode cap in pixels. Callers lower it for a retry after an OutOfMemoryError.
     */
    public static int maxDimension = 512;

    /**
     * Returns null when the Uri cannot be read. Can throw OutOfMemoryError.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so the second pass opens a new one.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits: 4000 x 3000 with a cap of 512
            // goes 4000, 2000, 1000, 500, giving 8 and a 500 x 375 bitmap.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxDimension) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) from the photo's EXIF orientation.
     */
    public static int getRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Any other tag value, including the mirrored orientations, maps to 0.
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // A missing or unreadable tag gives no rotation rather than failing the caller.
            e.printStackTrace();
            return 0;
        }
    }
}
