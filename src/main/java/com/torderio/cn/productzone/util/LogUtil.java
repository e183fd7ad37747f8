/*
 * Each method forwards to one android.util.Log level: debug for d, debug and logDebug; info for
 * info, log and logInfo; verbose for logVerbose and warn for logWarn; error for both error
 * overloads and logException. The three-argument ones also log the throwable's stack trace.
 */
package com.torderio.cn.productzone.util;

import android.util.Log;

/**
 * Writes to the Android log. The tag names the module, the text is written as given
 * (values other than strings are written through String.valueOf).
 */
public class LogUtil {

    public static void d(String tag, Object text) {
        Log.d(tag, String.valueOf(text));
    }

    /**
     * Here the tag rather than the text goes through String.valueOf, so any object can serve as
     * the tag and null becomes "null".
     */
    public static void debug(Object tag, String text) {
        Log.d(String.valueOf(tag), text);
    }

    public static void info(String tag, Object text) {
        Log.i(tag, String.valueOf(text));
    }

    public static void error(Object tag, String text) {
        Log.e(String.valueOf(tag), text);
    }

    public static void error(Object tag, Object text, Throwable exception) {
        Log.e(String.valueOf(tag), String.valueOf(text), exception);
    }

    public static void log(String tag, Object text) {
        Log.i(tag, String.valueOf(text));
    }

    public static void logDebug(String tag, Object text) {
        Log.d(tag, String.valueOf(text));
    }

    public static void logInfo(String tag, Object text) {
        Log.i(tag, String.valueOf(text));
    }

    public static void logVerbose(String tag, Object text) {
        Log.v(tag, String.valueOf(text));
    }

    public static void logWarn(String tag, Object text) {
        Log.w(tag, String.valueOf(text));
    }

    public static void logException(String tag, Object text, Throwable exception) {
        Log.e(tag, String.valueOf(text), exception);
    }
}
