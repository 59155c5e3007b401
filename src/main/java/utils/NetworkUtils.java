/*
 * Tells whether the device currently has an active network that is connected, using
 * ConnectivityManager.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** False when there is no active network, where getActiveNetworkInfo returns null. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
