/*
 * Callback contract with one processMessage overload per message kind, letting a dispatcher
 * deliver command, notification or data messages to one receiver.
 */
package com.heytap.mcssdk.callback;

import android.content.Context;

import com.heytap.mcssdk.model.CommandMessage;
import com.heytap.mcssdk.model.NotificationMessage;
import com.heytap.mcssdk.model.SptDataMessage;

public interface MessageCallback {
    void processMessage(Context context, CommandMessage commandMessage);

    void processMessage(Context context, NotificationMessage notificationMessage);

    void processMessage(Context context, SptDataMessage sptDataMessage);
}
