/*
 * Each check reads a build property through the hidden SystemProperties class by reflection, or
 * compares Build.MANUFACTURER without regard to case. isEmui and isMiui use only the property,
 * isHuawei only the manufacturer, and isOppo and isVivo accept either.
 */
package com.mk.push.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROMs apart by their system properties, with the manufacturer as fallback.
 */
public class Rom {

    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_EMUI));
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_MIUI));
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_OPPO)) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp(KEY_VERSION_VIVO)) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String getProp(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties.get returns an empty string for an unset property, so only a
            // present value counts.
            return (String) get.invoke(null, name);
        } catch (Throwable e) {
            // Any reflection failure yields null, which TextUtils.isEmpty treats as absent, so the
            // check falls back to the manufacturer or to false.
            return null;
        }
    }
}
