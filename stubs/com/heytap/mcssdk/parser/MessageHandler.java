// Stand-in for the OPPO push SDK (com.heytap.mcssdk): turns an intent from the push service into a message.
package com.heytap.mcssdk.parser;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.model.Message2;

public interface MessageHandler {

    Message2 parseMessage(Context context, int type, Intent intent);
}
