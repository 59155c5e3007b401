package utils;

import com.google.android.gms.ads.nativead.NativeAd;

/** Gets a native ad once it has loaded. */
public interface NativeAdCallback {
    void onNativeAdLoaded(NativeAd nativeAd);
}
