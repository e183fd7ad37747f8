package com.mk.push.opush.service;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.model.a_2;
import com.heytap.mcssdk.model.b_2;
import com.heytap.mcssdk.model.e_2;
import com.mk.push.opush.util.TestModeUtil;

/**
 * Tagged with PushMessageService's name, so log entries from both services share one tag.
 */
public class AppPushMessageService extends AppPushService{


    @Override
    public void processMessage(Context context, b_2 notificationMessage) {
        super.processMessage(context, notificationMessage);
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive CommandMessage====14");
    }

    @Override
    public void processMessage(Context context, a_2 commandMessage) {
        super.processMessage(context, commandMessage);
        String app_message = commandMessage.e();
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive AppMessage:====15"+app_message);
    }

    @Override
    public void processMessage(Context context, e_2 sptDataMessage) {
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String data = sptDataMessage.e();
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive SptDataMessage:====16"+data);
        // Only this overload hands a payload to MessageDispatcher, passing the original context
        // rather than the application context given to super. The other two only log.
        MessageDispatcher.dispatch(context,data);
    }

}
