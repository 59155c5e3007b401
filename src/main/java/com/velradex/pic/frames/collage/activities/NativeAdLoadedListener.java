/*
 * Shows a native ad that ShareActivity requested, but only while that activity is alive, not
 * finishing and not being recreated. In that case it stores the ad in the activity, inflates the
 * ad layout, has the ads manager fill it, and swaps it into the activity's ad container. Otherwise
 * it destroys the ad at once.
 */
package com.velradex.pic.frames.collage.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;

class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    private final ShareActivity shareActivity;

    NativeAdLoadedListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // An ad that arrives after the screen is leaving has nowhere to show, so the else branch
        // destroys it instead.
        if (!shareActivity.isDestroyed() && !shareActivity.isFinishing() && !shareActivity.isChangingConfigurations()) {
            shareActivity.pendingNativeAd = nativeAd;
            View adLayout = shareActivity.getLayoutInflater().inflate(LayoutIds2.native_ad_layout, null);
            shareActivity.adView = (NativeAdView) adLayout.findViewById(LayoutIds.native_ad_view);
            PicFramesCollageApplication.getInstance().getAdsManager().populateNativeAdView(shareActivity.pendingNativeAd, shareActivity.adView);
            shareActivity.adContainer.removeAllViews();
            shareActivity.adContainer.addView(adLayout);
            shareActivity.adContainer.invalidate();
        } else {
            nativeAd.destroy();
        }
    }

}
