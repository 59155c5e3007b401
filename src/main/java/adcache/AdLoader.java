package adcache;

import com.google.android.gms.ads.nativead.NativeAd;

/** The preloaded native ad, as CreationShareActivity reads it; nativead.NativeAdHolder holds it. */
public interface AdLoader {
    NativeAd getNativeAd();
}
