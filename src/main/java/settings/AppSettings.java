/*
 * A thin typed wrapper over the default SharedPreferences. Each getter reads the stored value on
 * every call, so a changed preference takes effect at the next call without recreating the object.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default preferences:
 * "ads_enabled" (default true: the free app shows ads), and
 * "promo_source", the address the promo list is fetched from (default: the file under stubs/,
 * relative to the working directory).
 */
public class AppSettings {
    public static final String KEY_ADS_ENABLED = "ads_enabled";
    public static final String KEY_PROMO_SOURCE = "promo_source";
    public static final String DEFAULT_PROMO_SOURCE = "file:stubs/promo/main_ads.json";

    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Each call builds a new wrapper, and all of them read the same preferences store.
     */
    public static AppSettings create(Context context) {
        return new AppSettings(context);
    }

    public boolean isAdsEnabled() {
        return prefs.getBoolean(KEY_ADS_ENABLED, true);
    }

    public String getPromoSource() {
        return prefs.getString(KEY_PROMO_SOURCE, DEFAULT_PROMO_SOURCE);
    }
}
