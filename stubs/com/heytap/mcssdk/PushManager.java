// Stand-in for the OPPO push SDK (com.heytap.mcssdk): there is no OPPO push service here, so push is reported as
// unsupported, a registration answers with a failure code through the callback, and pause/resume do nothing.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {

    /** The code a registration reports when the system has no push service. */
    private static final int CODE_NOT_SUPPORTED = -2;

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        if (callback != null) {
            callback.onRegister(CODE_NOT_SUPPORTED, "push service not supported");
        }
    }

    public void pausePush() {
    }

    public void resumePush() {
    }
}
