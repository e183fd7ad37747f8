/*
 * Switches the status bar between dark and light icons. The public entry point picks a path by API
 * level, delegating to LollipopStatusBar or KitkatStatusBar. applyStatusBarDarkMode tries two
 * reflection-based window flags in a fixed order before falling back to the platform
 * light-status-bar flag. The reflective helpers catch every exception and report success as a
 * boolean, so an unsupported device just moves on to the next option.
 */
package com.teltator.photoselector.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * isDarkMode is passed on only in the Lollipop branch; below KitKat nothing is done.
     */
    public static void setStatusBarDarkMode(@NonNull Activity activity, boolean isDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBar.setStatusBarDarkMode(activity, isDarkMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitkatStatusBar.applyStatusBarDarkMode(activity);
        }
    }

    public static void clearStatusBarDarkMode(@NonNull Activity activity) {
        setStatusBarDarkMode(activity, false);
    }

    /**
     * Reads a static flag from a vendor LayoutParams class by reflection and calls
     * setExtraFlags(value, mask) on the window. Dark sets the flag bits and light clears them
     * within the same mask. Returns false if any class, field or method is missing.
     */
    private static boolean setMiuiDarkMode(Window window, boolean dark) {
        boolean success = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                success = true;
            } catch (Exception e) {
                // Not a MIUI device
            }
        }
        return success;
    }


    /**
     * Always asks for dark icons. It returns 1 or 2 for the first or second reflective path that
     * succeeds, 3 for the API 23 system flag, and 0 when nothing applied.
     */
    public static int applyStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(setMiuiDarkMode(activity.getWindow(), true)){
                return 1;
            }
            else if(setMeizuDarkMode(activity.getWindow(), true)){
                return 2;
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏黑色字体效果
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }else{
                return 0;
            }


        }
        return 0;
    }

    /**
     * Sets or clears a bit in a private LayoutParams field found by reflection; setAttributes must
     * be called afterwards for the changed params to reach the window.
     */
    private static boolean setMeizuDarkMode(Window window, boolean dark){
        boolean success = false;
        if (window!= null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                success = true;
            } catch (Exception e) {
                // Not a Meizu device
            }
        }
        return success;
    }

}
