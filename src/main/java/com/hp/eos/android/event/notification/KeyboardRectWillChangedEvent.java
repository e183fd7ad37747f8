package com.hp.eos.android.event.notification;

import com.hp.eos.android.adapter.ERect;

/**
 * The soft keyboard is about to cover rect.
 */
public class KeyboardRectWillChangedEvent extends BaseEvent
{

    private ERect rect;

    public KeyboardRectWillChangedEvent(ERect rect)
    {
        super("KeyboardRectWillChange", true);
        this.rect = rect;
    }

    public ERect getRect()
    {
        return rect;
    }

}
