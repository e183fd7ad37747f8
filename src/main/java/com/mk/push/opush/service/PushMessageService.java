/*
 * Handles messages from the heytap PushService base class the same way the AppPushService subclass
 * does. Each override calls super first and then logs the message content followed by the whole
 * message object's string form. SptDataMessage content is the only payload forwarded to
 * MessageDispatcher.dispatch, and command and notification messages are only logged.
 */
package com.mk.push.opush.service;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.model.CommandMessage;
import com.heytap.mcssdk.model.NotificationMessage;
import com.heytap.mcssdk.model.SptDataMessage;
import com.mk.push.opush.util.TestModeUtil;

/**
 * oppo厂商推送消息处理类
 * Receive message from server
 */

public class PushMessageService extends PushService {
    @Override
    public void processMessage(Context context, CommandMessage notificationMessage) {
        super.processMessage(context, notificationMessage);
        TestModeUtil.addLogString("OPPO PSUH ", "Receive CommandMessage =====12"+"\n"+notificationMessage);
    }

    @Override
    public void processMessage(Context context, NotificationMessage commandMessage) {
        super.processMessage(context, commandMessage);
        String app_message = commandMessage.getContent();
        TestModeUtil.addLogString("OPPO PSUH ", "Receive AppMessage: =====1"+app_message+"\n"+commandMessage);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The base class receives the application context, while dispatch receives the original
        // context.
        super.processMessage(context.getApplicationContext(),sptDataMessage);
        String data = sptDataMessage.getContent();
        TestModeUtil.addLogString("OPPO PSUH ", "Receive SptDataMessage:=====123"+data+"\n"+sptDataMessage);
        // The content is forwarded as is and may be null or empty.
        MessageDispatcher.dispatch(context,data);
    }

}
