/*
 * Registers the device with the heytap push service on OPPO ROMs that report push support, and
 * first creates a silent notification channel on Android O and later. A registration token
 * starting with "cn" (any case) is bound through pushTokenBind under the name "oppo". Any other
 * token instead rewrites the stored push config to disable OPPO and starts JPushService. stopPush
 * pauses heytap push when the same checks pass, and then always defers to the base class. Every
 * SDK callback result is only logged through showResult.
 */
package com.mk.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.model.SubscribeResult;
import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.opush.util.TestModeUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.mk.push.utils.Rom;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Arrays;
import java.util.List;

public class OppoPushService extends BasePushService {

    /**
     * Lazily created single instance, set only inside getInstence under the class lock.
     */
    private static OppoPushService pushService;

    private OppoPushService() {
        super();
    }

    public static final OppoPushService getInstence() {

        // The null check and construction run under a lock on the class object, so concurrent
        // first calls create only one instance.
        synchronized (OppoPushService.class) {
            if (pushService == null) {
                pushService = new OppoPushService();
            }
        }
        return pushService;
    }

    @Override
    public void startPush(final Context mContext) {
        // Both checks must pass: on other ROMs, or where the SDK reports no support, no channel is
        // created and no registration happens.
        if (Rom.isOppo()&& PushManager.isSupportPush(mContext)) {
            try {

                // NotificationChannel exists only from API 26, so older devices skip channel setup
                // and go straight to registration.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                    final String id = "mkPush";
                    NotificationChannel mChannel = new NotificationChannel(id,
                            "Push Notices", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                    // Passing null sound makes the "mkPush" channel silent, while lights (red) and
                    // badges stay on.
                    mChannel.setSound(null, null);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.setShowBadge(true);
                    android.app.NotificationManager notifManager = (android.app.NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    notifManager.createNotificationChannel(mChannel);
                }
                // The credentials come from manifest values named "oppo_appKey" and
                // "oppo_appSecret", read through PushStringUtils.getManifestValue.
                String appKey = PushStringUtils.getManifestValue(mContext, "oppo_appKey");
                String appSecret = PushStringUtils.getManifestValue(mContext, "oppo_appSecret");
                System.out.println(appKey);
                // Registration results arrive later through this callback; the resumePush call
                // below runs right after register returns, without waiting for it.
                PushManager.getInstance().register(mContext, appKey,appSecret, new PushCallback() {
                    /**
                     * 错误码. 0表示: 注册成功 其他 , 注册失败
                     * @param i 错误码.
                     * @param serviceToken  消息通道服务Token
                     */
                    @Override
                    public void onRegister(int i, String serviceToken) {
                        // Code 0 means success and serviceToken carries the token; on any other
                        // code the same parameter is logged as the message.
                        if (i == 0) {
                            showResult("注册成功", "registerId:" + serviceToken);
                            try {
                                // Example: a token "CN_ab12" lowercases to "cn_ab12" and is bound;
                                // a token "EU_ab12" takes the fallback branch. A null token throws
                                // here and the catch below swallows it.
                                if (!serviceToken.toLowerCase().startsWith("cn")) {
                                    // Non-CN registration: disable OPPO and fall back to JPush
                                    String params = PreferenceUtil.getString(mContext, "push_parmas");
                                    // With no stored config the fallback stops here: OPPO stays
                                    // enabled in preferences and JPush is not started.
                                    if (PushStringUtils.isBlank(params)) {
                                        CLog.e("Push SDK", " error get push config");
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    // The stored JSON under "push_parmas" is parsed, OPPO is
                                    // switched off, and the config is written back under the same
                                    // key before JPush starts, so later reads of that key see OPPO
                                    // disabled.
                                    PushConfig config = NBSGsonInstrumentation.fromJson(gson, params, PushConfig.class);
                                    config.setEnableOPPO(false);

                                    PreferenceUtil.putString(mContext, "push_parmas", NBSGsonInstrumentation.toJson(gson, config));

                                    JPushService.getInstence().startPush(mContext);

                                } else {
                                    // OppoPushService.this is needed because this code runs inside
                                    // the anonymous callback; getPushName supplies "oppo".
                                    pushTokenBind(mContext, serviceToken, OppoPushService.this.getPushName());
                                }

                            } catch (Exception e) {
                                // Failures in parsing, saving or binding are only printed, so
                                // registration ends quietly without a bind or a fallback.
                                e.printStackTrace();

                            }

                        } else {
                            showResult("注册失败", "code=" + i + ",msg=" + serviceToken);
                        }
                    }



                    /**
                     * 错误码.
                     0表示: 注销成功
                     其他 , 注销失败
                     * @param i 错误码.
                     */
                    @Override
                    public void onUnRegister(int i) {
                        if (i == 0) {
                            showResult("注销成功", "code=" + i);
                        } else {
                            showResult("注销失败", "code=" + i);
                        }
                    }

                    @Override
                    public void onGetPushStatus(int code, int status) {
                        // Status is logged as normal only when both code and status are 0.
                        if (code == 0 && status == 0) {
                            showResult("Push状态正常", "code=" + code + ",status=" + status);
                        } else {
                            showResult("Push状态错误", "code=" + code + ",status=" + status);
                        }
                    }

                    @Override
                    public void onGetNotificationStatus(int code, int status) {
                        if (code == 0 && status == 0) {
                            showResult("通知状态正常", "code=" + code + ",status=" + status);
                        } else {
                            showResult("通知状态错误", "code=" + code + ",status=" + status);
                        }
                    }


                    /**
                     * 设置标签回调
                     */
                    @Override
                    public void onSetTags(int code, List<SubscribeResult> SubscribedTags) {
                        if (code == 0) {
                            // On success the returned subscribe results are logged as an array
                            // string; on failure only the code is logged.
                            showResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(SubscribedTags.toArray()));
                        } else {
                            showResult("设置标签失败", "code=" + code);
                        }
                    }

                    /**
                     * 删除标签回调
                     */
                    @Override
                    public void onUnsetTags(int code, List<SubscribeResult> unTags) {
                        if (code == 0) {
                            showResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(unTags.toArray()));
                        } else {
                            showResult("取消标签失败", "code=" + code);
                        }
                    }

                    /**
                     * 获取标签回调
                     */
                    @Override
                    public void onGetTags(int code, List<SubscribeResult> Tags) {
                        if (code == 0) {
                            showResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(Tags.toArray()));
                        } else {
                            showResult("获取标签失败", "code=" + code);
                        }
                    }

                    /**
                     * 设置别名回调
                     */
                    @Override
                    public void onSetAliases(int code, List<SubscribeResult> SubscribedTags) {
                        if (code == 0) {
                            showResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(SubscribedTags.toArray()));
                        } else {
                            showResult("设置别名失败", "code=" + code);
                        }
                    }

                    /**
                     * 删除别名回调
                     */
                    @Override
                    public void onUnsetAliases(int code, List<SubscribeResult> UnSubscribedTags) {
                        if (code == 0) {
                            showResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(UnSubscribedTags.toArray()));
                        } else {
                            showResult("取消别名失败", "code=" + code);
                        }
                    }

                    /**
                     * 获取别名回调
                     */
                    @Override
                    public void onGetAliases(int code, List<SubscribeResult> Aliases) {
                        if (code == 0) {
                            showResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(Aliases.toArray()));
                        } else {
                            showResult("获取别名失败", "code=" + code);
                        }
                    }

                    @Override
                    public void onSetPushTime(int i, String s) {
                        // Logged the same way whatever the code, with no success or failure
                        // branch.
                        showResult("SetPushTime", "code=" + i + ",result:" + s);
                    }
                });
                // Called on every start, so an earlier pausePush from stopPush is undone.
                PushManager.getInstance().resumePush();
            } catch (Exception e) {
                // Exceptions from channel setup or registration are printed and also added to the
                // test-mode log.
                e.printStackTrace();
                TestModeUtil.addLogString(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void stopPush(Context context) {
        // Same gate as startPush, but super.stopPush below runs on every ROM, even when this check
        // fails.
        if (Rom.isOppo()&& PushManager.isSupportPush(context)) {
            try {
                PushManager.getInstance().pausePush();

            } catch (Exception e) {
                e.printStackTrace();
                TestModeUtil.addLogString(e.getLocalizedMessage());
            }
        }

        super.stopPush(context);
    }

    private void showResult(@Nullable String method, @NonNull String message) {
        // Output appears only while CLog debug mode is on; a null method prints as "null:".
        CLog.d("OPPO PSUH ", method + ":" + message);
    }
    @Override
    public String getPushName() {
        // Name passed to pushTokenBind with the OPPO token.
        return "oppo";
    }

}
