/*
 * Holds the process-wide application object. onCreate stores the instance and builds the settings,
 * ads and consent managers that the getters hand out. It then resolves the cached storage
 * directory on a background thread. Exceptions during this setup are printed and swallowed, so a
 * getter can return null if an earlier step threw.
 */
package com.velradex.pic.frames.collage.application;

import com.velradex.pic.frames.collage.ads.AdsManager;
import com.velradex.pic.frames.collage.ads.ConsentManager;

import base.BaseApplication;

import app.collage2.AppConstants;

import settings.AppSettings;

import android.preference.PreferenceManager;

public class PicFramesCollageApplication extends BaseApplication {

    /**
     * Set in onCreate; getInstance returns null until the platform has run it.
     */
    private static PicFramesCollageApplication instance;
    private AdsManager adsManager;
    private AppSettings appSettings;
    private ConsentManager consentManager;

    public static PicFramesCollageApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            instance = this;
            appSettings = AppSettings.create(this);
            adsManager = new AdsManager(instance);
            consentManager = new ConsentManager(this);
            // Runs off the main thread so resolving the storage directory does not hold up
            // start-up; the call's return value is not kept.
            new Thread(() -> {
                initAds();
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAds() {
        AppConstants.getCachedStorageDirectory(getApplicationContext());
    }


    public AdsManager getAdsManager() {
        return adsManager;
    }


    public AppSettings getAppSettings() {
        return appSettings;
    }


    public ConsentManager getConsentManager() {
        return consentManager;
    }


    /**
     * Reads the IAB TCF gdprApplies integer from the default shared preferences; an absent key
     * reads as 0, so only a stored 1 gives true.
     */
    public boolean isGdprApplies() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("IABTCF_gdprApplies", 0) == 1;
    }
}
