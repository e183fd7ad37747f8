package com.hp.eos.android.event.notification;

/**
 * The screen is about to turn; direction is "left" for landscape or "portrait".
 */
public class WillRotateDirectionEvent extends BaseEvent
{

    private String direction;

    public WillRotateDirectionEvent(String direction)
    {
        super("WillRotateDirection", true);
        this.direction = direction;
    }

    public String getDirection()
    {
        return direction;
    }

}
