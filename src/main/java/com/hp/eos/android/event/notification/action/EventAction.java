package com.hp.eos.android.event.notification.action;

import com.hp.eos.android.event.notification.BaseEvent;

/**
 * What runs when an event bound to a key is dispatched.
 */
public abstract class EventAction {

	public abstract void perform(BaseEvent event);

}
