/*
 * Turns vivo push on for vivo ROMs and, when the state callback reports 0, binds the client's
 * registration id through pushTokenBind under the name "vivo". stopPush turns push off with a
 * logging-only callback and then always calls the base stopPush. The instance is a lazily created
 * singleton.
 */
package com.mk.push.service;

import android.content.Context;

import com.mk.push.utils.CLog;
import com.mk.push.utils.Rom;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPushService extends BasePushService {

    private static VivoPushService pushService;

    private VivoPushService() {
        super();
    }

    public static final VivoPushService getInstence() {

        // Creation is guarded by a lock on the class object, so concurrent first calls get the
        // same instance.
        synchronized (VivoPushService.class) {
            if (pushService == null) {
                pushService = new VivoPushService();
            }
        }
        return pushService;
    }

    @Override
    public void startPush(final Context mContext) {

        if (Rom.isVivo()) {
            // initialize runs before turnOnPush on the same PushClient instance for this context.
            PushClient.getInstance(mContext).initialize();
            //打开push服务
            PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // A non-zero state is only logged; no token is bound.
                    if (state != 0) {
                        CLog.d("VPUSH ", "打开push异常[" + state + "]");
                    } else {
                        CLog.d("VPUSH ", "打开push成功  ====" + PushClient.getInstance(mContext).getRegId());
                        try {
                            // The registration id is read again from the client at bind time; any
                            // exception is printed and swallowed.
                            pushTokenBind(mContext, PushClient.getInstance(mContext).getRegId(), getPushName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


    }

    @Override
    public void stopPush(Context context) {
        if (Rom.isVivo()) {
            PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state != 0) {
                        CLog.d("VPUSH ", "关闭push异常[" + state + "]");
                    } else {
                        CLog.d("VPUSH ", "关闭push成功");

                    }
                }
            });
        }
        // Runs whether or not the device is a vivo ROM.
        super.stopPush(context);
    }

    @Override
    public String getPushName() {
        return "vivo";
    }
}
