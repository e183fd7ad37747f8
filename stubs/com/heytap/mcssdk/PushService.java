// Stand-in for the OPPO push SDK (com.heytap.mcssdk): the service the app subclasses to receive push messages.
// No OPPO push service delivers to it here; the base methods do nothing.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.model.CommandMessage;
import com.heytap.mcssdk.model.NotificationMessage;
import com.heytap.mcssdk.model.SptDataMessage;

public class PushService extends Service implements MessageCallback {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
    }

    @Override
    public void processMessage(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
    }
}
