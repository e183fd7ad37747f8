package com.hp.eos.android.event.notification;

/**
 * The container was opened through a URL.
 */
public class HandleOpenURLEvent extends BroadcastEvent
{

    private String url;

    public HandleOpenURLEvent(String url)
    {
        super("HandleOpenURL");
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

}
