/*
 * Forwards a parsed message to the callback only when its type is 4103, the value SptDataMessage
 * reports.
 */
package com.heytap.mcssdk.handler;

import android.content.Context;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.model.Message2;
import com.heytap.mcssdk.model.SptDataMessage;

public final class SptDataDispatcher implements MessageDispatcher {
    @Override
    public final void dispatch(Context context, Message2 message, MessageCallback messageCallback) {
        if (message == null) {
            return;
        }
        // Checking the type before the cast means other message kinds never reach it; a null
        // callback just drops the message.
        if (message.getType() == 4103) {
            SptDataMessage sptDataMessage = (SptDataMessage) message;
            if (messageCallback != null) {
                messageCallback.processMessage(context, sptDataMessage);
            }
        }
    }
}
