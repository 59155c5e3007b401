/*
 * Tells callers whether ads may be requested at all, combining the app's ad setting, the user's
 * consent state and the current network state into one check.
 */
package adutils;

import android.content.Context;

import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import utils.NetworkUtils;

public class AdsAvailability {

    /** Ads show when the settings allow them, consent allows requests and a network is up. */
    public static boolean canShowAds(Context context) {
        PicFramesCollageApplication app = PicFramesCollageApplication.getInstance();
        // && short-circuits, so the consent check runs only when the settings allow ads, and the
        // network is checked only when both earlier checks pass.
        return app.getAppSettings().isAdsEnabled()
                && app.getConsentManager().canRequestAds()
                && NetworkUtils.isNetworkAvailable(context);
    }
}
