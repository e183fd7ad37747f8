package com.mk.push.opush.service;

import android.content.Context;

import com.google.gson.Gson;
import com.mk.push.opush.util.TestModeUtil;
import com.mk.push.utils.PushStringUtils;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.push.Notifier;
import com.torderio.push.model.CMessage;

/**
 * Hands the payload of a vendor pass-through message to the app. The payload is a message
 * envelope (id, body) whose body is the push data (m, a), as in the app's deep links.
 */
public class MessageDispatcher {

    public static void dispatch(Context context, String data) {
        if (PushStringUtils.isBlank(data)) {
            return;
        }
        try {
            Gson gson = new Gson();
            MKIMMessage message = gson.fromJson(data, MKIMMessage.class);
            CMessage cMessage = new CMessage();
            cMessage.setId(message.getId());
            cMessage.setData(gson.fromJson(message.getBody(), CMessage.DataBean.class));
            new Notifier().init(context).showMessage(cMessage);
        } catch (Exception e) {
            TestModeUtil.addLogString("MessageDispatcher", "bad message " + e.getMessage());
        }
    }
}
