/*
 * Sent when the soft keyboard moves or changes size; the rect is the part of the screen it now
 * covers.
 */
package com.hp.eos.android.event.notification;

import com.hp.eos.android.adapter.ERect;

/**
 * The soft keyboard now covers rect.
 */
public class KeyboardRectChangedEvent extends BaseEvent
{

    private ERect rect;

    public KeyboardRectChangedEvent(ERect rect)
    {
        super("KeyboardRectChanged", true);
        this.rect = rect;
    }

    public ERect getRect()
    {
        return rect;
    }

}
