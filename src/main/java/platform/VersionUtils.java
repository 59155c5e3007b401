/*
 * Wraps a single SDK-level check so callers do not compare Build constants themselves.
 */
package platform;

import android.os.Build;

public class VersionUtils {

    /**
     * True from API 33 (Android 13), where reading photos needs READ_MEDIA_IMAGES.
     */
    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
