/*
 * Static helpers with no state: they read pixel sizes from the context's display metrics and
 * framework dimension resources, decide whether a soft navigation bar exists or is on screen now,
 * and measure a string's drawn width with a given paint.
 */
package com.torderio.cn.productzone.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Screen sizes in pixels and the navigation bar.
 */
public class ScreenUtils {

    /**
     * Width in pixels as reported by the resources' display metrics, which follow the current
     * configuration, so it changes with rotation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's navigation bar height dimension by name; getIdentifier returns
        // 0 when no such resource exists, and the method then returns 0. The result is the
        // configured height whether or not the bar is shown.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /** Whether the device has a soft navigation bar (no hardware menu and back keys). */
    public static boolean isHaveNavigationBar(Context context) {
        Resources resources = context.getResources();
        // The framework's own config flag decides whenever it is defined.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        // Without that flag, key detection decides: a device with neither a permanent menu key nor
        // a hardware back key is taken to have a soft bar.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /** Whether the navigation bar takes room on the screen now: the real height is above the usable one. */
    public static boolean isNavigationBarShow(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        // getSize gives the area the app may use and getRealSize the whole display; a bar at the
        // bottom shrinks y, one at the side in landscape shrinks x, so both axes are compared.
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    public static int getTextWidth(String text, Paint paint) {
        // Null or empty text gives 0 without touching paint.
        if (text == null || text.length() == 0) {
            return 0;
        }
        // measureText returns a fractional advance; rounding up keeps the whole text inside the
        // width, e.g. 41.2 becomes 42.
        return (int) Math.ceil(paint.measureText(text));
    }
}
