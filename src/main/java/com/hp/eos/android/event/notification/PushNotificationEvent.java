package com.hp.eos.android.event.notification;

/**
 * A push or local notification was opened; body is its payload.
 */
public class PushNotificationEvent extends BaseEvent
{

    private String body;

    public PushNotificationEvent(String body)
    {
        super("PushNotification", true);
        this.body = body;
    }

    public String getBody()
    {
        return body;
    }

}
