/*
 * A single eagerly created instance that all callers share. The field has no setter here, so
 * getLoadedAd returns null and callers need a fallback.
 */
package com.velradex.pic.frames.collage.manager;

import com.velradex.pic.frames.collage.model.LoadedAd;

/**
 * The older share screen's cache of a native ad loaded ahead of time (the pre-20 ads API's
 * UnifiedNativeAd, which the main ads layer does not hold). Nothing in this build loads one ahead,
 * and the ads SDK stand-in never has an ad, so the cache stays empty and the screen requests its
 * own.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private LoadedAd loadedAd;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Null means no ad is waiting.
     */
    public LoadedAd getLoadedAd() {
        return loadedAd;
    }
}
