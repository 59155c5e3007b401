// Stand-in for Google's User Messaging Platform. No consent form is ever required here (see
// ConsentInformation): an update marks this device as outside the GDPR regions
// (IABTCF_gdprApplies = 0 in the default preferences), and from then on ads may be requested.
// Callbacks run on the main thread, as the real SDK's do.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class UserMessagingPlatform {
    private static final String GDPR_APPLIES = "IABTCF_gdprApplies";

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                return prefs.contains(GDPR_APPLIES);
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                // Always succeeds and makes no request, so onFailure never runs and params are
                // ignored; the SDK asks its server and can fail.
                prefs.edit().putInt(GDPR_APPLIES, 0).apply();
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            }
        };
    }

    /** No form is required, so the listener runs at once with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
