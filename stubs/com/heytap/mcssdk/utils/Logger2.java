// Stand-in for the OPPO push SDK (com.heytap.mcssdk): its logger, writing to android.util.Log.
package com.heytap.mcssdk.utils;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "mcssdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
