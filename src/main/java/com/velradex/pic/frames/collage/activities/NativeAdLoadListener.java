/*
 * Receives a freshly loaded native ad for CreationShareActivity and shows it in that activity's
 * adFrame, the same way loadNativeAd shows a preloaded ad. It writes the activity's loadedAd and
 * adView, which onDestroy later destroys. If the activity is destroyed, finishing or changing
 * configuration when the ad arrives, the ad is destroyed instead of shown.
 */
package com.velradex.pic.frames.collage.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;

class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    final CreationShareActivity activity;

    NativeAdLoadListener(CreationShareActivity creationShareActivity) {
        this.activity = creationShareActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing() && !this.activity.isChangingConfigurations()) {
            this.activity.loadedAd = nativeAd;
            View inflate = this.activity.getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            this.activity.adView = (NativeAdView) inflate.findViewById(LayoutIds.nativeAdView);
            PicFramesCollageApplication.getInstance().getAdsManager().populateNativeAdView(this.activity.loadedAd, this.activity.adView);
            this.activity.adFrame.removeAllViews();
            this.activity.adFrame.addView(inflate);
            this.activity.adFrame.invalidate();
            return;
        }
        // Nothing else holds this ad, so it is destroyed here.
        nativeAd.destroy();
    }
}
