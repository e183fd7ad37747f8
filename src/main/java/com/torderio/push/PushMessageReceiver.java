/*
 * Takes broadcasts that carry a serialized CMessage under "PUSH_MESSAGE_RECEIVER.MESSAGE" and
 * forwards it to a MessageHandler. The handler is created lazily and kept in a static field, so it
 * is reused across broadcasts. Intents with no extras, no message, or a message with null data are
 * only logged.
 */
package com.torderio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.push.model.CMessage;

public class PushMessageReceiver extends BroadcastReceiver {

    public static String className = "com.torderio.push.PushMessageReceiver";
    public static MessageHandler messageHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("MessageReceiver","->"+intent.getAction());
        if (null != intent.getExtras() ) {
            CMessage message = (CMessage) intent.getExtras().getSerializable("PUSH_MESSAGE_RECEIVER.MESSAGE");
            if (message != null && message.getData() != null) {
                if (messageHandler == null) {
                    messageHandler = new MessageHandler().init(context);
                }
                messageHandler.handle(message);
            }
        }
    }
}
