// Stand-in for the OPPO push SDK (com.heytap.mcssdk): the results of registration, status, tag and alias calls.
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.model.SubscribeResult;

import java.util.List;

public interface PushCallback {

    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetTags(int code, List<SubscribeResult> tags);

    void onUnsetTags(int code, List<SubscribeResult> tags);

    void onGetTags(int code, List<SubscribeResult> tags);

    void onSetAliases(int code, List<SubscribeResult> aliases);

    void onUnsetAliases(int code, List<SubscribeResult> aliases);

    void onGetAliases(int code, List<SubscribeResult> aliases);

    void onSetPushTime(int code, String result);
}
