// Stand-in for the Google Mobile Ads SDK: ad events. onAdFailedToLoad(int) is the pre-20 SDK form
// that the older screens override; the stand-in reports failures through the LoadAdError form.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
