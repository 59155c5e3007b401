/*
 * Wraps the mobile ads SDK. It initialises the SDK, preloads a native ad into a holder, stores the
 * banner size, and turns interstitial display into "show, then call the listener". Every native
 * request first passes AdsAvailability, so with ads off, no consent or no network the load
 * callback never fires. showInterstitial calls its listener on the caller's thread before it
 * returns.
 */
package com.velradex.pic.frames.collage.ads;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.collage2.LayoutIds;
import app.collage2.StringIds;

import adutils.AdsAvailability;
import nativead.NativeAdHolder;

/**
 * The app's ads layer: native ads through the ads SDK, the preloaded native ad, the banner size,
 * and "show an interstitial, then go on". The ads SDK here is a stand-in (stubs/) that never has
 * an ad and serves no interstitials, so no interstitial is ever ready: each show call runs its
 * listener at once and every flow goes on.
 */
public class AdsManager {

    /** Runs when the interstitial closes, or at once when none is shown. */
    public interface AdCloseListener {
        void onAdClosed();
    }

    private final Application application;
    /**
     * Created with the manager and kept for its whole life: preloadAds fills it and releaseAds
     * empties it.
     */
    private final NativeAdHolder nativeAdHolder = new NativeAdHolder();
    /**
     * Null until setBannerAdSize is called.
     */
    private AdSize bannerAdSize;
    private boolean onExitPage;

    public AdsManager(Application application) {
        this.application = application;
    }

    public void initializeAds() {
        MobileAds.initialize(application);
    }

    /** Loads a native ad into the holder, for the next screen that shows one. */
    public void preloadAds() {
        // The holder's setter is the load callback, so the holder receives the ad once it has
        // loaded.
        loadNativeAd(application.getString(StringIds.nativeAdUnitId), nativeAdHolder::setNativeAd);
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean isAdRequired() {
        // Always true, because isAdReady always returns false.
        return !isAdReady();
    }

    /** Interstitials have no source in the ads SDK stand-in; nothing is requested. */
    public void requestAdLoad() {
    }

    public void showAdNow() {
    }

    /**
     * Shows an interstitial if one is ready and runs the listener when it closes. None is ever
     * ready (see the class comment), and none is shown on the exit page, so the listener runs at
     * once. The placement is the caller's key (0 splash, 1 in-app).
     */
    public void showInterstitial(AdCloseListener listener, int placement) {
        // onExitPage only blocks showing an ad; the listener still runs on the exit page.
        if (isAdReady() && !onExitPage) {
            showAdNow();
        }
        // Runs whether or not an ad was shown, and synchronously, so the caller's next step
        // happens inside this call.
        listener.onAdClosed();
    }

    public void setOnExitPage(boolean onExitPage) {
        this.onExitPage = onExitPage;
    }

    public void setBannerAdSize(AdSize adSize) {
        bannerAdSize = adSize;
    }

    public AdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public NativeAdHolder getNativeAdHolder() {
        return nativeAdHolder;
    }

    /** Requests a native ad when ads may be shown; the callback gets it once it has loaded. */
    public void loadNativeAd(String adUnitId, NativeAd.OnNativeAdLoadedListener callback) {
        // When this returns early, the callback is never called and the holder keeps whatever ad
        // it had.
        if (!AdsAvailability.canShowAds(application)) {
            return;
        }
        new AdLoader.Builder(application, adUnitId)
                .forNativeAd(callback)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Fills the layout's asset views from the ad and hands the ad to its view. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Views are looked up by id inside the ad view, so the inflated layout has to contain all
        // three ids.
        adView.setHeadlineView(adView.findViewById(LayoutIds.adHeadline));
        adView.setBodyView(adView.findViewById(LayoutIds.adBody));
        adView.setCallToActionView(adView.findViewById(LayoutIds.adCallToAction));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A null body or call to action hides its view instead of showing empty text.
        setAsset(adView.getBodyView(), nativeAd.getBody());
        setAsset(adView.getCallToActionView(), nativeAd.getCallToAction());
        // Called last, once the asset views are registered and filled, so the SDK binds the ad to
        // those views.
        adView.setNativeAd(nativeAd);
    }

    private static void setAsset(View view, String text) {
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(text);
    }

    /** Drops the preloaded ad when the home screen goes. */
    public void releaseAds() {
        NativeAd ad = nativeAdHolder.getNativeAd();
        if (ad != null) {
            // Destroys the held ad, then clears the holder, so no later screen shows a destroyed
            // ad.
            ad.destroy();
        }
        nativeAdHolder.setNativeAd(null);
    }
}
