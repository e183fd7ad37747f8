/*
 * Keeps ordered lists of actions per event key and runs them for a dispatched event, either
 * synchronously or, through post, on a background thread. bind returns a wrapper holding the
 * action, key and dispatcher, and unbind removes an action from its key's list.
 */
package com.hp.eos.android.event.notification;

import android.util.Log;

import com.hp.eos.android.event.notification.action.EventAction;
import com.hp.eos.android.event.notification.action.EventActionWrapper;
import com.hp.eos.android.event.notification.action.LuaEventAction;
import com.hp.eos.android.utils.ThreadPool;
import com.hp.eos.luajava.LuaFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher
{

	private String TAG = EventDispatcher.class.getSimpleName();

	private Map<String, List<EventAction>> eventsMap = Collections
			.synchronizedMap(new HashMap<String, List<EventAction>>());

	public EventActionWrapper _LUA_bind(String key, LuaFunction function)
	{
		return bind(key, new LuaEventAction(function));
	}

	public EventActionWrapper bind(String key, EventAction action)
	{
		List<EventAction> actions;
		// The lock makes get-or-create atomic, so two threads binding a new key cannot each
		// install their own list.
		synchronized (eventsMap)
		{
			actions = eventsMap.get(key);
			if (actions == null)
			{
				actions = Collections.synchronizedList(new ArrayList<EventAction>());
				eventsMap.put(key, actions);
			}
		}
		actions.add(action);
		return new EventActionWrapper(action, key, this);
	}

	public int dispatchEvent(final BaseEvent event)
	{
		int count = 0;
		List<EventAction> actions = eventsMap.get(event.getKey());
		Log.i(TAG, "dispatch " + event + " actions: " + actions);
		if (actions != null)
		{
			// The snapshot lets actions bind or unbind during perform without disturbing this
			// loop.
			List<EventAction> tmpActions = new ArrayList<EventAction>();
			tmpActions.addAll(actions);
			for (EventAction action : tmpActions)
			{
				action.perform(event);
				count++;
				// A non-broadcast event stops after its first action. A broadcast event runs until
				// stopPropagation is called: with three actions where the second one stops it,
				// count is 2.
				if (!event.isBroadcast() || event.isPropagationStopped())
				{
					break;
				}
			}
		}
		return count;
	}

	public void post(final String key, final Object object)
	{
		// post returns immediately, and the number of actions performed is discarded.
		ThreadPool.executeBack(new Runnable() {

			@Override
			public void run()
			{
				LuaEvent event = new LuaEvent(key, object);
				dispatchEvent(event);
			}
		});
	}

	public void unbind(String key, EventAction action)
	{
		List<EventAction> actions = eventsMap.get(key);
		if (actions != null)
		{
			// List.remove uses equals and removes only the first occurrence.
			actions.remove(action);
		}
	}

}
