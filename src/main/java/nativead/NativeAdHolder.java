package nativead;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad preloaded for the next screen that shows one, or null. The share screens
 * know it as ads.AdsManager and adcache.AdLoader.
 */
public class NativeAdHolder implements ads.AdsManager, adcache.AdLoader {
    private NativeAd nativeAd;

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
