package com.mk.push.opush.util;

import com.mk.push.utils.CLog;

/**
 * Log lines of the OPPO channel; shown only while CLog debug is on.
 */
public class TestModeUtil {

    private static final String TAG = "OPPO PSUH ";

    public static void addLogString(String log) {
        addLogString(TAG, log);
    }

    public static void addLogString(String tag, String log) {
        CLog.d(tag, log);
    }
}
