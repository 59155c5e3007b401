package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefsHelper;

/** prefs.PrefsHelper under the name LauncherActivity uses. */
public class PreferenceHelper extends PrefsHelper {

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return getPreferences(context);
    }
}
