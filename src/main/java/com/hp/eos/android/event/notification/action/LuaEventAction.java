/*
 * Lets a Lua function serve as an event action: perform hands the dispatched event to it and
 * ignores any return value.
 */
package com.hp.eos.android.event.notification.action;

import com.hp.eos.android.event.notification.BaseEvent;
import com.hp.eos.luajava.LuaFunction;

/**
 * Calls a Lua function with the event.
 */
public class LuaEventAction extends EventAction {

	private final LuaFunction function;

	public LuaEventAction(LuaFunction function) {
		this.function = function;
	}

	@Override
	public void perform(BaseEvent event) {
		// A null function, or one that reports itself invalid, turns perform into a silent no-op.
		if (function != null && function.isValid()) {
			function.executeWithoutReturnValue(event);
		}
	}

}
