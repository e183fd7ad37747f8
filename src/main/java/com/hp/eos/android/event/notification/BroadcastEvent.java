package com.hp.eos.android.event.notification;

/**
 * An event delivered to every action bound to its key, until one stops propagation.
 */
public class BroadcastEvent extends BaseEvent
{

    public BroadcastEvent(String key)
    {
        super(key, true);
    }

}
