package com.teltator.photoselector.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * KitKat has no status bar colour: the bar is made translucent and the vendor dark-icon routes are tried.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class KitkatStatusBar {

    static void applyStatusBarDarkMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.applyStatusBarDarkMode(activity);
    }
}
