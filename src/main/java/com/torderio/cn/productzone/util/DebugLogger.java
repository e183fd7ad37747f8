/*
 * Exposes static logging methods whose bodies are all empty, so every call discards its tag, text
 * and throwable, though callers still build their message strings first.
 */
package com.torderio.cn.productzone.util;

public class DebugLogger {

    public static void logInfo(String tag, String text) {
    }

    public static void logDebug(String tag, String text) {
    }

    public static void debug(String tag, String text) {
    }

    public static void logVerbose(String tag, String text) {
    }
    
    public static void logWarn(String tag, String text) {
    }

    public static void logException(String tag, String text, Throwable exception) {
    }

    
}
