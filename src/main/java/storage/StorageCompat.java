/*
 * Reports whether the device runs Android 10 or later, where scoped storage applies.
 */
package storage;

import android.os.Build;

public class StorageCompat {

    /** Scoped storage starts with Android 10 (API 29). */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
