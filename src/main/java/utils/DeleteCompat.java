/*
 * Tells callers whether MediaStore.createDeleteRequest can be used, by checking for Android 11 or
 * later.
 */
package utils;

import android.os.Build;

/**
 * Platform checks for deleting media.
 */
public class DeleteCompat {

    /**
     * MediaStore.createDeleteRequest, one consent prompt for several items, exists from Android 11.
     */
    public static boolean supportsDeleteRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
