/*
 * Keeps one process-wide manager that stores the push config as JSON in the module's preferences
 * and picks one push service from the ROM checks and that config. startPush selects afresh and
 * starts the result. stopPush and destory act on the service chosen last, and stopPush selects one
 * itself if none was started in this process.
 */
package com.mk.push;

import android.content.Context;

import com.google.gson.Gson;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.service.BasePushService;
import com.mk.push.service.HwPushService;
import com.mk.push.service.JPushService;
import com.mk.push.service.OppoPushService;
import com.mk.push.service.VivoPushService;
import com.mk.push.service.XmPushService;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;

/**
 * Entry point of the push module: keeps the config under "push_parmas" and starts the one vendor
 * channel that fits the ROM, with JPush for every other device.
 */
public class MKPushManager {

    public static final String PUSH_PARAMS_KEY = "push_parmas";

    private static MKPushManager instance;

    private BasePushService pushService;

    private MKPushManager() {
    }

    public static synchronized MKPushManager getInstance() {
        if (instance == null) {
            instance = new MKPushManager();
        }
        return instance;
    }

    /**
     * Saves the config the vendor services read when they bind, unbind or refresh the token.
     */
    public void initPushConfig(Context context, PushConfig config) {
        // A null config is ignored, leaving any earlier saved one in place.
        if (config == null) {
            return;
        }
        PreferenceUtil.putString(context, PUSH_PARAMS_KEY, new Gson().toJson(config));
    }

    public void startPush(Context context) {
        pushService = selectPushService(context);
        CLog.d("Push SDK", "start " + pushService.getPushName());
        pushService.startPush(context);
    }

    public void stopPush(Context context) {
        if (pushService == null) {
            // Selection reads only the ROM and the saved config, so if neither has changed this
            // finds the service startPush would have chosen.
            pushService = selectPushService(context);
        }
        pushService.stopPush(context);
    }

    public void destory(Context context) {
        if (pushService != null) {
            pushService.destory(context);
        }
    }

    private BasePushService selectPushService(Context context) {
        PushConfig config = null;
        String params = PreferenceUtil.getString(context, PUSH_PARAMS_KEY);
        if (!PushStringUtils.isBlank(params)) {
            config = new Gson().fromJson(params, PushConfig.class);
        }
        // Order decides ties: the isEmui/isHuawei branch first, then isMiui, isVivo, isOppo, with
        // JPushService when none match. A missing saved config counts as both switches on, the
        // isMiui and isVivo branches ignore the config, and a device with enableHW off falls
        // through to the later checks.
        if ((Rom.isEmui() || Rom.isHuawei()) && (config == null || config.isEnableHW())) {
            return HwPushService.getInstence();
        }
        if (Rom.isMiui()) {
            return XmPushService.getInstence();
        }
        if (Rom.isVivo()) {
            return VivoPushService.getInstence();
        }
        if (Rom.isOppo() && (config == null || config.isEnableOPPO())) {
            return OppoPushService.getInstence();
        }
        return JPushService.getInstence();
    }
}
