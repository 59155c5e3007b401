/*
 * Immutable wrapper: the ad is fixed at construction and only read back, so it cannot be swapped
 * while passed around.
 */
package com.velradex.pic.frames.collage.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A native ad loaded ahead of time for the older share screen (see manager.AdManager).
 */
public class LoadedAd {
    private final UnifiedNativeAd nativeAd;

    public LoadedAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
}
