// Stand-in for the OPPO push SDK (com.heytap.mcssdk): the registry of message parsers. No parser is registered,
// since no OPPO push service sends intents here.
package com.heytap.mcssdk;

import com.heytap.mcssdk.parser.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class HandlerRegistry {

    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    private final List<MessageHandler> messageHandlers = new ArrayList<>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public List<MessageHandler> getMessageHandlers() {
        return messageHandlers;
    }
}
