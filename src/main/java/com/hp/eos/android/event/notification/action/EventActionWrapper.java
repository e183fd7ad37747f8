/*
 * Holds an action with the key and dispatcher it was bound under, so that unbind, or the Lua
 * garbage-collection hook __gc, removes exactly that binding from the dispatcher.
 */
package com.hp.eos.android.event.notification.action;

import com.hp.eos.android.event.notification.EventDispatcher;
import com.hp.eos.luajava.LuaTableCompatibleGC;

public class EventActionWrapper implements LuaTableCompatibleGC {

	private EventAction wrapped;
	private String key;
	private EventDispatcher dispatcher;

	public EventActionWrapper(EventAction wrapped, String key, EventDispatcher dispatcher) {
		this.wrapped = wrapped;
		this.key = key;
		this.dispatcher = dispatcher;
	}

	@Override
	public void __gc() {
		unbind();
	}

	public void unbind() {
		dispatcher.unbind(key, wrapped);
	}

}
