/*
 * Event keyed "PushTokenUpdated" that carries a push token; the no-argument form leaves the token
 * null.
 */
package com.hp.eos.android.event.notification;

public class PushTokenUpdatedEvent extends BroadcastEvent
{

    private String token;

    public String getToken()
    {
        return token;
    }

    public PushTokenUpdatedEvent()
    {
        super("PushTokenUpdated");
    }

    public PushTokenUpdatedEvent(String token)
    {
        this();
        this.token = token;
    }

}
