/*
 * Huawei HMS push channel, reached through a lazily created shared instance. startPush fetches the
 * HMS token on a background thread, using the app_id read from the AGConnect config, binds a
 * non-empty token to the server and then turns push on. It also registers one local receiver that
 * logs a "msg" extra and binds a "token" extra, but only on EMUI or Huawei devices whose stored
 * config enables Huawei push. stopPush deletes the HMS token on a thread and starts the server
 * unbind without waiting for it. destory unregisters the receiver.
 */
package com.mk.push.service;

import com.google.gson.Gson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 华为推送器
 *
 */
public class HwPushService extends BasePushService {
    public static final String TAG = "hw-log";
    /**
     * Shared instance, created inside the class lock in getInstence.
     */
    private static HwPushService pushService;
    /**
     * Null until startPush registers it and reset by destory, so repeated startPush calls keep at
     * most one registration.
     */
    HwServiceReceiver receiver;

    /**
     * 取消订阅
     */
    private void deleteToken(final Context mContext) {
        // HMS token calls block, so the deletion runs on its own thread. A failure is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    HmsInstanceId.getInstance(mContext)
                            .deleteToken(appId, HmsMessaging.DEFAULT_TOKEN_SCOPE);
                    CLog.i(TAG, "deleteToken success.");
                } catch (ApiException e) {
                    CLog.e(TAG, "deleteToken failed." + e);
                }
            }
        }.start();
    }

    /**
     * The class lock is taken on every call, including after the instance exists.
     */
    public static final HwPushService getInstence() {
        synchronized (HwPushService.class) {
            if (pushService == null) {
                pushService = new HwPushService();
            }
        }
        return pushService;
    }

    private void getToken(Context context) {
        // The HMS calls below block, so they run off the caller's thread and startPush returns at
        // once.
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    showLog("get appid" + appId);

                    // Empty tokens are skipped here. The receiver below binds any token sent to it
                    // as a "token" extra through LocalBroadcastManager.
                    String token = HmsInstanceId.getInstance(context)
                            .getToken(appId, HmsMessaging.DEFAULT_TOKEN_SCOPE);
                    showLog("get token:" + token);
                    if (!TextUtils.isEmpty(token)) {
                        pushTokenBind(context, token, getPushName());
                    }
                    // Push is turned on whether or not the asynchronous bind succeeds. An
                    // exception earlier in the try block skips this step.
                    HmsMessaging.getInstance(context).turnOnPush()
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        showLog("turnOnPush Complete");
                                    } else {
                                        showLog("turnOnPush failed: cause=" + task.getException().getMessage());
                                    }
                                }
                            });
                } catch (Exception e) {
                    // Catches failures from the config read, getToken and the bind, and only logs
                    // them.
                    CLog.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    @Override
    public void destory(Context mContext) {
        // The field is cleared even when unregistering throws, so the next startPush registers a
        // fresh receiver.
        if (receiver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }

    public void showLog(String log) {
        CLog.i(TAG, log);
    }

    @Override
    public void startPush(Context mContext) {
        // The token fetch is already running on its own thread when the receiver is registered
        // below.
        getToken(mContext);
        if (receiver == null) {
            try {
                receiver = new HwServiceReceiver();
                final IntentFilter intentFilter = new IntentFilter();
                // The action is "com.huawei.codelabpush.mk.action". A sender must use exactly this
                // string for the receiver to get its broadcasts.
                intentFilter.addAction("com.huawei.codelabpush" + ".mk" + ".action");

                // Registered with LocalBroadcastManager, so only broadcasts sent through it from
                // this app's process reach it, on every API level.
                LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopPush(Context mContext) {
        // deleteToken only starts a thread, so the server unbind in super runs without waiting for
        // the HMS token to be deleted.
        deleteToken(mContext);
        super.stopPush(mContext);

    }

    /**
     * An inner class, not static, so that it can call showLog and getPushName on the enclosing
     * instance.
     */
    @NBSInstrumented
    public class HwServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "msg" extra is only logged.
                if (bundle.getString("msg") != null) {
                    String content = bundle.getString("msg");
                    showLog(content);
                }
            }

            if (intent != null && intent.hasExtra("token")) {
                try {
                    String token = intent.getStringExtra("token");
                    if (!TextUtils.isEmpty(token)) {
                        String key = PreferenceUtil.getString(
                                context,
                                "push_parmas");
                        if (PushStringUtils.isBlank(key)) {
                            CLog.e("Push SDK", " error get push config");
                            return;
                        }
                        // A malformed config throws here, and the catch below swallows it.
                        PushConfig pushParams = NBSGsonInstrumentation.fromJson(new Gson(), key, PushConfig.class);

                        // Unlike getToken, this path binds only on EMUI or Huawei devices and only
                        // when the stored config's isEnableHW returns true.
                        if ((Rom.isEmui() || Rom.isHuawei()) && pushParams != null && pushParams.isEnableHW()) {
                            pushTokenBind(context, token, getPushName());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public String getPushName() {
        // Sent to the server as the passageway value.
        return "huawei";
    }

}
