// Stand-in for the OPPO push SDK (com.heytap.mcssdk): hands a parsed message to the matching callback method.
package com.heytap.mcssdk.handler;

import android.content.Context;

import com.heytap.mcssdk.callback.MessageCallback;
import com.heytap.mcssdk.model.Message2;

public interface MessageDispatcher {

    void dispatch(Context context, Message2 message, MessageCallback messageCallback);
}
