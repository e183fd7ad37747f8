package com.hp.eos.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hp.eos.android.conf.CAPManager;

/**
 * Small persistent settings of the container, kept in shared preferences.
 */
public class PerfHelper {

	private static final String PREFERENCES = "eos_perf";

	private PerfHelper() {}

	private static SharedPreferences preferences() {
		Context context = CAPManager.getContext();
		if (context == null) return null;
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * The stored value, or "" when there is none.
	 */
	public static String getStringData(String key) {
		SharedPreferences sp = preferences();
		return sp == null ? "" : sp.getString(key, "");
	}

	public static void setInfo(String key, String value) {
		SharedPreferences sp = preferences();
		if (sp != null) {
			sp.edit().putString(key, value).apply();
		}
	}
}
