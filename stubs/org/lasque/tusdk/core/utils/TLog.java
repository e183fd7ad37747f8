// Stand-in for TuSDK (org.lasque.tusdk): its logger, writing to android.util.Log.
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {

    private static final String TAG = "TuSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
