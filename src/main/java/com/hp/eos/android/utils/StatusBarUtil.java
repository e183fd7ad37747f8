package com.hp.eos.android.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons between dark (for a light bar) and light (for a dark bar).
 */
public class StatusBarUtil {

	private StatusBarUtil() {}

	/**
	 * Dark icons on a light status bar.
	 */
	public static void StatusBarDarkMode(Activity activity) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/**
	 * Light icons on a dark status bar.
	 */
	public static void StatusBarLightMode(Activity activity) {
		if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
}
