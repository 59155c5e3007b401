/*
 * Inserts a MediaStore image row first, then streams the bitmap into it as JPEG at quality 100; if
 * writing fails the row is deleted again, so no empty entry is left in the library.
 */
package imaging;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

import app.collage2.AppConstants;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Writes a finished collage into the photo library as <timestamp>.jpg, in the album named
 * AppConstants.folderName, and returns the new content Uri (null when nothing was written).
 */
public class ImageSaver {

    public static Uri save(Context context, Bitmap bitmap, long timestamp, CompositeDisposable group) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, timestamp + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_TAKEN is in milliseconds, so the same timestamp that names the file must be
        // milliseconds too.
        values.put(MediaStore.Images.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppConstants.folderName);
        // A null Uri means the row could not be created, and nothing has been written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the half-made entry before reporting failure.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
