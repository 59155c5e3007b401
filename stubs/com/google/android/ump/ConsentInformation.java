// Stand-in for Google's User Messaging Platform (consent SDK), which is not served here. This
// device is outside the regions that need a consent form: once the consent information has been
// updated, ads may be requested, and that state is kept in the default preferences as the real
// SDK keeps its IABTCF_* keys.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
