package com.hp.eos.android.service;

import android.util.Pair;

import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Maps names to a class and its constructor arguments. Instances are created on lookup and cached
 * only when singleton() returns true.
 */
public class ESRegistry {
	private final HashMap<String, Pair<Class<? extends IService>, Object[]>> services = new HashMap<String, Pair<Class<? extends IService>, Object[]>>();
	private final HashMap<String, IService> singletonServices = new HashMap<String, IService>();

	/**
	 * Destroy the registered services.
	 */
	public void destroyServices() {
		services.clear();
		singletonServices.clear();
	}

	/**
	 * Get the Service of the given name.
	 * 
	 * @param name
	 *            The name of the Service.
	 * @return The instance of the Service, or null if none is registered.
	 */
	public <T extends IService> T getService(String name) {
		return getService(name, null);
	}

	/**
	 * Register a Service.
	 * 
	 * @param name
	 *            The name of the Service.
	 * @param type
	 *            The Class of the Service. Only classes who implements
	 *            {@link IService} will be accepted by this method.
	 * @param arguments
	 *            The constructor arguments for the Service.
	 */
	public void registerService(String name,
			Class<? extends IService> type, Object... arguments) {
		// Re-registering a name replaces the class and arguments but not an already cached
		// singleton.
		services.put(name, new Pair<Class<? extends IService>, Object[]>(type,
				arguments));
	}
	
	@SuppressWarnings("unchecked")
	public <T extends IService> T getService(String name, LuaState luaState) {
		Pair<Class<? extends IService>, Object[]> pair = services.get(name);
		if (pair == null) {
			return null;
		}

		Class<? extends IService> type = pair.first;
		if (type == null) {
			return null;
		}

		IService service = singletonServices.get(name);
		if (service == null) {

			try {
				Object[] arguments = pair.second;
				if (arguments == null || arguments.length == 0) {
					service = type.newInstance();
				} else {
					// Every public constructor with a matching parameter count is tried, and the
					// last success wins. A constructor whose parameter types do not match the
					// arguments is skipped.
					for (Constructor<?> constructor : type.getConstructors()) {
						try {
							if (constructor.getParameterTypes().length == arguments.length) {
								service = (IService) constructor
										.newInstance(arguments);
							}
						} catch (ClassCastException e) {
						} catch (IllegalArgumentException e) {
						}
					}
					if (service == null) {
						// Falls back to the no-argument constructor when no count matched.
						service = type.newInstance();
					}
				}
				
				if (service instanceof LuaTableCompatibleState) {
					((LuaTableCompatibleState)service).setCurrentState(luaState);
				}
				
				if (service instanceof OnLoad) {
					((OnLoad)service).onLoad();
				}
				
				if (service.singleton()) {
					singletonServices.put(name, service);
				}

			} catch (Exception e) {
				// Any creation failure is printed and null is returned.
				e.printStackTrace();
			}

			
		} else {
			// A cached singleton is rebound to the caller's Lua state on every lookup.
			if (service instanceof LuaTableCompatibleState) {
				((LuaTableCompatibleState)service).setCurrentState(luaState);
			}
		}
		return (T) service;

	}
}
