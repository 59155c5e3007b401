/*
 * Asks ActivityManager whether the system marks the device as low-RAM.
 */
package imaging;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Tells whether the device is short of memory, so the editor decodes its photos smaller. The
 * decode cap itself is image.ImageLoader.maxDimension.
 */
public class ImageSizer {

    public static boolean isLowMemoryDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-memory.
        return manager != null && manager.isLowRamDevice();
    }
}
