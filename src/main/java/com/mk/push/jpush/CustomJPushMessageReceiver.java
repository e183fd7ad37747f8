/*
 * Receives push SDK callbacks. When a registration id arrives, it binds the id to the backend only
 * if the push configuration stored in preferences enables this channel. The other operation-result
 * callbacks just pass through to the base receiver.
 */
package com.mk.push.jpush;

import com.google.gson.Gson;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.service.BasePushService;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CustomJPushMessageReceiver extends JPushMessageReceiver {

  public static final String TAG = "jpush-log";

  @Override
  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    super.onAliasOperatorResult(context, jPushMessage);
  }

  @Override
  public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    super.onCheckTagOperatorResult(context, jPushMessage);
  }

  @Override
  public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    super.onMobileNumberOperatorResult(context, jPushMessage);
  }

  @Override
  public void onRegister(Context context, String registrationId) {
    super.onRegister(context, registrationId);
    CLog.d(TAG, registrationId);
    try {
      // The configuration is a JSON string saved under the key "push_parmas". If it was never
      // stored or is blank, the id is logged but not bound.
      String parmas = PreferenceUtil.getString(context, "push_parmas");
      if (PushStringUtils.isBlank(parmas)) {
        CLog.e("Push SDK", " error get push config");
        return;
      }

      PushConfig configModel =  NBSGsonInstrumentation.fromJson(new Gson(),parmas,PushConfig.class);
      if (configModel != null && configModel.isEnableJush()) {
        // The literal "aurora" is passed as the channel name for this binding.
        BasePushService.pushTokenBind(context, registrationId, "aurora");
      }
    } catch (Exception e) {
      // Malformed configuration JSON or a failing bind is only printed, and nothing here tries the
      // bind again.
      e.printStackTrace();
    }
  }

  @Override
  public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    super.onTagOperatorResult(context, jPushMessage);
  }
}
