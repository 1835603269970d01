/*
 * Keeps string settings in a single private SharedPreferences file, and getPrefString returns
 * defValue when the key is absent.
 */
package io.dcloud;

import android.content.Context;

/**
 * One preferences file, so what one context writes, any other reads.
 */
public class PreferenceUtil {

    private static final String PREF_NAME = "dcloud_push";

    public static String getPrefString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory copy at once, so a read straight after sees the value, and
        // it writes to disk in the background.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
