// Stand-in for the pre-20 Google Mobile Ads SDK: the view a unified native ad is shown in. It is
// the current native ad view (nativead.NativeAdView) plus the older API's icon, rating and media
// views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public class UnifiedNativeAdView extends NativeAdView {
    private View iconView, starRatingView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    /**
     * Does nothing; the SDK's view registers the ad for clicks and impressions.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
