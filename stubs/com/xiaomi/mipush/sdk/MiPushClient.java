// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): there is no MiPush service here, so registration,
// pause and resume reach nothing and no registration result ever comes back, as on a device without it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush " + appId + ": MiPush service not available");
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }
}
