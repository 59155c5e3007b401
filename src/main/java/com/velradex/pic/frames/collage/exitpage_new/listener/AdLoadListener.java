/*
 * Two callbacks for one successful refresh, which AdFetcher delivers in order: file updated first,
 * then fetched.
 */
package com.velradex.pic.frames.collage.exitpage_new.listener;

/** The older home screen's listener of a promo script refresh (see AdFetcher). */
public interface AdLoadListener {
    /** The script file was rewritten and may be read again. */
    void onAdsFileUpdated();

    void onAdsFetched();
}
