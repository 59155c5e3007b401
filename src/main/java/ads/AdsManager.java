package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** The preloaded native ad, as ShareActivity reads it; nativead.NativeAdHolder holds it. */
public interface AdsManager {
    NativeAd getNativeAd();
}
