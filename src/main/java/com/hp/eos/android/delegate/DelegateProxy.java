/*
 * Invocation handler that forwards calls to a Delegate target. Calls to release drop the target
 * and the registered interface list, and calls to getTarget return the target itself. Methods
 * annotated with UIThread are posted to the UI thread and return a default value at once. All
 * other methods run directly on the target. Once released, every call logs a warning and returns
 * the default value.
 */
package com.hp.eos.android.delegate;

import android.util.Log;

import com.hp.eos.android.conf.CAPManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.reflect.MethodUtils;

class DelegateProxy implements InvocationHandler
{
	private static final String TAG = DelegateProxy.class.getSimpleName();

	/**
	 * Matching uses Method.equals, which compares declaring class, name and parameter types, so
	 * only the method as declared on Delegate matches.
	 */
	private static final Method RELEASE_METHOD = MethodUtils.getAccessibleMethod(Delegate.class, "release", new Class[0]);

	private static final Method GET_TARGET_METHOD = MethodUtils.getAccessibleMethod(Delegate.class, "getTarget", new Class[0]);

	private Delegate target;

	private List<Class<?>> interfaces;

	public DelegateProxy(Delegate target)
	{
		this.target = target;
		interfaces = new ArrayList<Class<?>>();
	}

	/**
	 * Value handed back when the real call is skipped: null for void and reference types, false
	 * for boolean; other primitives get their zero value.
	 */
	private Object defaultValue(Method method)
	{
		Class<?> returnType = method.getReturnType();
		if (returnType.isPrimitive())
		{
			if (returnType.equals(Void.TYPE))
			{
				return null;
			}
			else if (returnType.equals(Boolean.TYPE))
			{
				return false;
			}
			try
			{
				// A new one-element array of the primitive type holds its zero value; for example,
				// int gives 0 and double gives 0.0.
				return Array.get(Array.newInstance(returnType, 1), 0);
			}
			catch (ClassCastException e)
			{
				Log.e(TAG, "Unable to generate the default value for " + returnType);
				throw e;
			}
		}
		return null;
	}

	/**
	 * After this, invoke short-circuits on the null target. The interface list is also null, so
	 * register and getInterfaces must not be called again.
	 */
	private synchronized void release()
	{
		target.release();
		interfaces.clear();
		interfaces = null;
		target = null;
	}

	public Class<?>[] getInterfaces()
	{
		return interfaces.toArray(new Class<?>[interfaces.size()]);
	}

	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
	{
		try {
			if (target == null)
			{
				Log.w(TAG, String.format("Unable to invoke %s on released proxy.", method.getName()));
				return defaultValue(method);
			}
			if (method.equals(RELEASE_METHOD))
			{
				release();
				return defaultValue(method);
			}
			else if (method.equals(GET_TARGET_METHOD))
			{
				return target;
			}
			else if (method.isAnnotationPresent(UIThread.class))
			{
				// The caller gets the default value before the method has run. The real result is
				// only logged.
				CAPManager.runOnUiThread(new Runnable() {

					@Override
					public void run()
					{
						try
						{
							Object result = method.invoke(target, args);
							if (method.getReturnType() != Void.TYPE)
							{
								Log.w(TAG, String.format("Run \"%s\" in UI thread, and get: %s", method, result));
							}
						}
						catch (Exception e)
						{
							Log.w(TAG, e);
						}
					}

				});
				return defaultValue(method);
			}
			else
			{
				// method.invoke wraps the target's own exceptions in InvocationTargetException,
				// and the catch below rethrows that wrapper unchanged.
				return method.invoke(target, args);
			}
		}
		catch (Throwable e) {
			Log.w(TAG, e);
			throw e;
		}
	}

	public void register(Class<?> clazz)
	{
		interfaces.add(clazz);
	}

}
