/*
 * JPush channel, kept as a single instance behind a private constructor. startPush initializes the
 * JPush SDK once per instance, resumes push, creates a silent notification channel "mkPush" on
 * Android O and above, and binds the registration ID when it is non-empty. stopPush stops JPush
 * and then unbinds on the server.
 */
package com.mk.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送器
 *
 */
public class JPushService extends BasePushService {
    public static final String TAG = "jpush-log";
    private static JPushService pushService;
    /**
     * Set before init runs, so an init that throws is not tried again on the same instance.
     */
    private boolean isInit = false;

    private JPushService() {
    }

    public static final JPushService getInstence() {
        synchronized (JPushService.class) {
            if (pushService == null) {
                pushService = new JPushService();
            }
        }
        return pushService;
    }

    @Override
    public void startPush(Context cx) {
        //jpush init
        if (!isInit) {
            isInit = true;
            //关闭调试日志
            JPushInterface.setDebugMode(false);
            JPushInterface.init(cx);
        }
        // When rid is empty, nothing is bound in this call. A later startPush reads it again.
        String rid = JPushInterface.getRegistrationID(cx);
        JPushInterface.resumePush(cx.getApplicationContext());
        /**
         * Android O 及以上需要通知渠道
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager mNotificationManager = (NotificationManager) cx
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                String channelName = "Sample Brand";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                String mChannelID = "mkPush";
                NotificationChannel mChannel = new NotificationChannel(mChannelID,
                        channelName, importance);

                // Null sound makes the channel silent. On later calls Android keeps the existing
                // channel's sound and light settings even though the channel is re-created.
                mChannel.setSound(null, null);
                mChannel.enableLights(true);       //开启通知指示灯
                mChannel.setLightColor(Color.RED);   //指示灯颜色
                mChannel.setShowBadge(true); //允许在桌面图标上显示角标
                mNotificationManager.createNotificationChannel(mChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (!TextUtils.isEmpty(rid)) {
                pushTokenBind(cx, rid, getPushName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPush(Context mContext) {
        // The SDK is stopped first, then the server unbind starts through super.
        JPushInterface.stopPush(mContext.getApplicationContext());
        super.stopPush(mContext);
    }

    @Override
    public String getPushName() {
        // Sent to the server as the passageway value.
        return "aurora";
    }

}
