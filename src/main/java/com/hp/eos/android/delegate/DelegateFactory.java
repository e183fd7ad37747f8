package com.hp.eos.android.delegate;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps a Delegate in a proxy that implements every interface of its class, so Lua reaches only
 * the interface methods and UIThread methods are moved to the UI thread.
 */
public class DelegateFactory
{

	private DelegateFactory() {}

	public static Object create(Delegate<?> target)
	{
		if (target == null)
		{
			return null;
		}
		if (Proxy.isProxyClass(target.getClass()))
		{
			return target;
		}
		Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
		Class<?> clazz = target.getClass();
		while (clazz != null)
		{
			collect(clazz, interfaces);
			clazz = clazz.getSuperclass();
		}
		DelegateProxy handler = new DelegateProxy(target);
		for (Class<?> i : interfaces)
		{
			handler.register(i);
		}
		try
		{
			return Proxy.newProxyInstance(target.getClass().getClassLoader(), handler.getInterfaces(), handler);
		}
		catch (IllegalArgumentException e)
		{
			// an interface not visible to the target's class loader: Lua gets the object itself
			return target;
		}
	}

	private static void collect(Class<?> clazz, Set<Class<?>> interfaces)
	{
		for (Class<?> i : clazz.getInterfaces())
		{
			if (interfaces.add(i))
			{
				collect(i, interfaces);
			}
		}
	}
}
