/*
 * Turns an incoming Intent into messages by reading a type code from its "type" extra, then asking
 * every registered MessageHandler to parse the intent for that type and collecting each non-null
 * result.
 */
package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.HandlerRegistry;
import com.heytap.mcssdk.model.Message2;
import com.heytap.mcssdk.utils.Logger2;
import com.heytap.mcssdk.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageParser implements MessageHandler {
    public static List<Message2> parseMessages(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        // Stays 4096 when the extra is missing or cannot be decoded or parsed; the error is logged
        // and parsing still goes on.
        int type = 4096;
        try {
            type = Integer.parseInt(StringUtils2.decode(intent.getStringExtra("type")));
        } catch (Exception e) {
            Logger2.error(new StringBuffer().append("MessageParser--getMessageByIntent--Exception:").append(e.getMessage()).toString());
        }
        Logger2.debug(new StringBuffer().append("MessageParser--getMessageByIntent--type:").append(type).toString());
        List arrayList = new ArrayList();
        for (MessageHandler messageHandler : HandlerRegistry.getInstance().getMessageHandlers()) {
            if (messageHandler != null) {
                Message2 message = messageHandler.parseMessage(context, type, intent);
                if (message != null) {
                    arrayList.add(message);
                }
            }
        }
        // Null is returned only for a null intent; otherwise the list is empty when no handler
        // recognised the type.
        return arrayList;
    }
}
