/*
 * Asks the consent SDK for fresh consent information, and only if that request succeeds lets the
 * SDK load and show its form when one is required. The listener hears from whichever step ends the
 * flow, with null or the FormError that stopped it.
 */
package com.velradex.pic.frames.collage.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Ad consent through the consent SDK (a stand-in in stubs/): updates the consent information,
 * shows the consent form when one is required, then tells the caller.
 */
public class ConsentManager {

    public interface OnConsentGatheringCompleteListener {
        /** error is null when consent was gathered, or was not needed. */
        void consentGatheringComplete(FormError error);
    }

    private final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public boolean canRequestAds() {
        // Reads the consent information as last updated, so the answer can change once
        // gatherConsent completes.
        return consentInformation.canRequestAds();
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Default request parameters, with no debug settings. A failed update goes straight to the
        // listener, so no form is shown then.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
