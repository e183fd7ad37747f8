/*
 * Reads and writes strings in a private preferences file named mk_push.
 */
package com.mk.push.opush.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push module's own preferences file.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "mk_push";

    private static SharedPreferences getPreferences(Context context) {
        // The application context reaches the same file whatever context a caller passes.
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key gives an empty string, never null.
        return getPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
