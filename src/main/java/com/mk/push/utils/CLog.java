/*
 * Wraps android.util.Log and prefixes every tag with "push sdk :"; nothing is written unless the
 * static isDebug flag is true. v, i and d all log at info level, and e logs at error level.
 */
package com.mk.push.utils;

import android.util.Log;

public class CLog {

    /**
     * Defaults to false, so all logging is off until setDebug(true) or a direct assignment.
     */
    public static boolean isDebug;

    public static void v(String tag, String msg) {
        if (CLog.isDebug) {
            Log.i("push sdk :" + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (CLog.isDebug) {
            Log.i("push sdk :" + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (CLog.isDebug) {
            Log.i("push sdk :" + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (CLog.isDebug) {
            Log.e("push sdk :"+ tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (CLog.isDebug) {
            Log.e("push sdk :"+ tag, msg, throwable);
        }
    }

    public static void setDebug(boolean isDebug) {
        CLog.isDebug = isDebug;
    }
}
