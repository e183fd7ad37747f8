/*
 * Receives the three message kinds that the heytap AppPushService base class delivers: command,
 * notification and SptDataMessage. Each override first hands the message to the base class and
 * then logs it through TestModeUtil. Only the SptDataMessage content is passed on to
 * MessageDispatcher.dispatch, so it is the only kind that reaches app logic from this service.
 */
package com.mk.push.opush.service;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.model.CommandMessage;
import com.heytap.mcssdk.model.NotificationMessage;
import com.heytap.mcssdk.model.SptDataMessage;
import com.mk.push.opush.util.TestModeUtil;

public class AppPushMessageService extends AppPushService{


    @Override
    public void processMessage(Context context, CommandMessage notificationMessage) {
        super.processMessage(context, notificationMessage);
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive CommandMessage====14");
    }

    @Override
    public void processMessage(Context context, NotificationMessage commandMessage) {
        super.processMessage(context, commandMessage);
        String app_message = commandMessage.getContent();
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive AppMessage:====15"+app_message);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The base class is given the application context, while dispatch below gets the context
        // exactly as it was passed in.
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String data = sptDataMessage.getContent();
        TestModeUtil.addLogString(PushMessageService.class.getSimpleName(), "Receive SptDataMessage:====16"+data);
        // The raw content string is forwarded without any null or empty check here.
        MessageDispatcher.dispatch(context,data);
    }

}
