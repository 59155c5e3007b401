// Stand-in for the Google Mobile Ads SDK: ad events. onAdFailedToLoad(int) is the pre-20 SDK form
// that the older screens override. The stand-in never loads an ad and reports nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
