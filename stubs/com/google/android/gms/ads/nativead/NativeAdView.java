// Stand-in for the Google Mobile Ads SDK: the view a native ad is shown in. It inflates from the
// layout XML like any FrameLayout and keeps the asset views it is given; it never has an ad to show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /**
     * Does nothing; the SDK's view registers the ad with its asset views.
     */
    public void setNativeAd(NativeAd ad) {
    }

    public void destroy() {
    }
}
