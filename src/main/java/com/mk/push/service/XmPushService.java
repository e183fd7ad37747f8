/*
 * Registers with MiPush using the app id and key read from the manifest, after stripping double
 * quotes, and then resumes MiPush. stopPush pauses MiPush only on MIUI before calling the base
 * stopPush. The instance is a lazily created singleton.
 */
package com.mk.push.service;

import android.content.Context;
import android.text.TextUtils;

import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;
import com.xiaomi.mipush.sdk.MiPushClient;

public class XmPushService extends BasePushService {
    private static XmPushService pushService;
    public static final String TAG = "xm-log";
    private XmPushService() {
        super();
    }

    public static final XmPushService getInstence() {

        synchronized (XmPushService.class) {
            if (pushService == null) {
                pushService = new XmPushService();
            }
        }
        return pushService;
    }

    @Override
    public void startPush(final Context context) {

        try {
            String MiPushId = PushStringUtils.getManifestValue(context, "xm_MiPushAppId");
            String MiPushKey = PushStringUtils.getManifestValue(context, "xm_MiPushAppKey");
            // When either value is missing, registration is skipped and only logged.
            if (TextUtils.isEmpty(MiPushId) || TextUtils.isEmpty(MiPushKey)) {
               CLog.d(TAG, "error xm - "+MiPushId+"===="+MiPushKey);
            } else {
                // Quote characters are removed, so a stored value "\"123\"" becomes "123".
                MiPushId = MiPushId.replace("\"", "");
                MiPushKey = MiPushKey.replace("\"", "");
                MiPushClient.registerPush(context, MiPushId, MiPushKey);
               CLog.d(TAG, "start xm - " + MiPushId + "====" + MiPushKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try and with no ROM check, so it is called even when registration was
        // skipped or threw.
        MiPushClient.resumePush(context, null);
    }


    @Override
    public void stopPush(Context context) {

        // Unlike startPush, pausing is limited to MIUI devices.
        if (Rom.isMiui()) {
            MiPushClient.pausePush(context, null);
        }

        super.stopPush(context);
    }


    @Override
    public String getPushName() {
        return "xiaomi";
    }
}
