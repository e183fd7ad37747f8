package com.torderio.push;

import android.content.Context;

import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.push.model.CMessage;

/**
 * Handles the messages of the legacy socket channel: control messages without data are only
 * logged, the others are shown through the Notifier.
 */
public class MessageHandler {

    private Notifier notifier;

    public MessageHandler init(Context context) {
        notifier = new Notifier().init(context);
        return this;
    }

    public void handle(CMessage message) {
        if (message == null) {
            return;
        }
        if (message.getData() == null) {
            LogUtil.debug("MessageHandler", "type " + message.getType());
            return;
        }
        notifier.showMessage(message);
    }
}
