/*
 * A single mutable slot for one native ad: a caller stores it with setNativeAd and a later screen
 * takes it with getNativeAd.
 */
package nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/** Holds the native ad preloaded for the next screen that shows one, or null. */
public class NativeAdHolder {
    private NativeAd nativeAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
