package com.torderio.cn.productzone.util.log;

import android.util.Log;

/**
 * Keeps a trace of the message connection and the push timers in the Android log, under one tag
 * so that it can be followed on its own. Exceptions are written with their stack trace.
 */
public class TraceLogger {

    private static final String TAG = "TraceLogger";
    private static TraceLogger instance;

    public static synchronized TraceLogger getInstance() {
        if (instance == null) {
            instance = new TraceLogger();
        }
        return instance;
    }

    private TraceLogger() {
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void log(Throwable throwable) {
        logError(throwable);
    }

    public void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
