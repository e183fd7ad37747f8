package com.hp.eos.android.event.notification;

/**
 * The app went to the foreground or background; the key is the state ("OnForeground" or
 * "OnBackground").
 */
public class HandleAppProcessesEvent extends BroadcastEvent
{

    public HandleAppProcessesEvent(String type)
    {
        super(type);
    }

    public String getType()
    {
        return key;
    }

}
