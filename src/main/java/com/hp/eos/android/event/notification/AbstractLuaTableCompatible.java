/*
 * Maps Lua table reads and writes on this object onto its Java accessors through reflection. A
 * read of key "title" looks for _LUA_getTitle and then getTitle, and a write looks for the
 * matching set methods. The search runs from the runtime class up through its superclasses,
 * stopping before Object. On writes, Lua numbers arriving as Double are narrowed to the setter's
 * numeric type. The setter runs on the UI thread when UIThread annotates it, or annotates a
 * same-signature method on one of the class's direct interfaces. IGNORE_VALUE and false mean "no
 * accessor matched".
 */
package com.hp.eos.android.event.notification;

import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.luajava.LuaTableCompatibleIndex;
import com.hp.eos.luajava.LuaTableCompatibleNewIndex;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;

public class AbstractLuaTableCompatible implements LuaTableCompatibleIndex, LuaTableCompatibleNewIndex
{

	protected final String TAG = getClass().getName();

	/**
	 * A void getter is still invoked after logging, and its null result is returned. Any failure,
	 * such as calling a getter that takes arguments, yields IGNORE_VALUE so index keeps searching.
	 */
	private Object invokeGetMethod(Object target, Method method)
	{
		try
		{
			if (method.getReturnType() == Void.TYPE)
			{
				Log.e(TAG, String.format("expect none-void return on get method => \"%s\"", method));
			}
			method.setAccessible(true);
			return method.invoke(target);
		}
		catch (Exception e)
		{
			Log.w(TAG, String.format("Unable to invoke \"%s\"", method), e);
		}
		return LuaTableCompatibleIndex.IGNORE_VALUE;
	}

	/**
	 * Returning true means a setter was chosen, not that it succeeded; invocation failures are
	 * only logged.
	 */
	private boolean invokeMethod(Object target, Method method, Class<?> parameterType, Object fvalue)
	{
		long stime = System.currentTimeMillis();
		// Conversion is attempted only when the value is non-null and not already assignable. For
		// example, a Number or Object parameter takes the Double unchanged.
		if (fvalue != null && !parameterType.isAssignableFrom(fvalue.getClass()))
		{
			boolean isDouble = fvalue instanceof Double;
			// Lua numbers arrive as Double; narrow them to the setter's numeric type
			if (isDouble)
			{
				if (parameterType.isAssignableFrom(Float.class) || parameterType.isAssignableFrom(Float.TYPE))
				{
					fvalue = ((Double) fvalue).floatValue();
				}
				else if (parameterType.isAssignableFrom(Integer.class) || parameterType.isAssignableFrom(Integer.TYPE))
				{
					// Narrowing truncates toward zero, so a Lua 3.7 sent to an int setter arrives
					// as 3.
					if (isDouble)
					{
						fvalue = ((Double) fvalue).intValue();
					}
				}
				else if (parameterType.isAssignableFrom(Long.class) || parameterType.isAssignableFrom(Long.TYPE))
				{
					if (isDouble)
					{
						fvalue = ((Double) fvalue).longValue();
					}
				}
				else if (parameterType.isAssignableFrom(Double.TYPE))
				{
					fvalue = ((Double) fvalue).doubleValue();
				}
				else if (parameterType.isAssignableFrom(Short.class) || parameterType.isAssignableFrom(Short.TYPE))
				{
					fvalue = ((Double) fvalue).shortValue();
				}
				else if (parameterType.isAssignableFrom(Byte.class) || parameterType.isAssignableFrom(Byte.TYPE))
				{
					fvalue = ((Double) fvalue).byteValue();
				}
				else
				{
					// A Double with no matching numeric parameter returns false, so newindex moves
					// on to the next candidate.
					return false;
				}
			}
		}
		boolean runInUIThread = method.isAnnotationPresent(UIThread.class);
		if (!runInUIThread)
		{
			try {
				// getInterfaces lists only the runtime class's direct interfaces. Where an
				// interface lacks the method, getDeclaredMethod throws NoSuchMethodException,
				// which the inner catch swallows.
				Class<?>[] ipts = target.getClass().getInterfaces();
				for (Class<?> ipt: ipts) {
					try {
						Method m = ipt.getDeclaredMethod(method.getName(), method.getParameterTypes());
						if (m.isAnnotationPresent(UIThread.class))
						{
							runInUIThread = true;
							break;
						}
					} catch (Exception e) {}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (runInUIThread)
		{
			// A final copy is needed because fvalue is reassigned above and the Runnable must
			// capture it.
			final Object fvalueTemp = fvalue;
			// The setter runs later, after newindex has already returned true.
			CAPManager.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					try
					{
						method.setAccessible(true);
						method.invoke(target, fvalueTemp);
					}
					catch (Exception e)
					{
						Log.w(TAG, String.format("Unable to invoke \"%s\" in UI thread", method), e);
					}
				}

			});
		}
		else
		{
			try
			{
				method.setAccessible(true);
				method.invoke(target, fvalue);
			}
			catch (Exception e)
			{
				Log.w(TAG, String.format("Unable to invoke \"%s\" in non-UI thread", method), e);
			}
		}
		return true;
	}

	@Override
	public Object index(Object key)
	{
		if (key instanceof String) {
			String propertyName = (String) key;
			if (StringUtils.isNotEmpty(propertyName))
			{
				String methodName = "get" + StringUtils.capitalize(propertyName);
				// Within each class the _LUA_ form is tried before the plain name, and a subclass
				// is searched before its superclass. capitalize changes only the first character.
				String[] candidateMethodNames = new String[] { "_LUA_" + methodName, methodName };
				Class<?> clazz = getClass();
				do
				{
					Method[] methods = clazz.getDeclaredMethods();
					for (String candidateMethodName : candidateMethodNames)
					{
						for (Method method : methods)
						{
							if (method.getName().equals(candidateMethodName))
							{
								Object result = invokeGetMethod(this, method);
								if (result != LuaTableCompatibleIndex.IGNORE_VALUE)
								{
									return result;
								}
							}
						}
					}
					clazz = clazz.getSuperclass();
				}
				while (clazz != Object.class);
			}
		}
		return LuaTableCompatibleIndex.IGNORE_VALUE;
	}

	@Override
	public boolean newindex(Object key, Object value)
	{
		if (key instanceof String) {
			String propertyName = (String) key;
			if (StringUtils.isNotEmpty(propertyName))
			{
				String methodName = "set" + StringUtils.capitalize(propertyName);
				String[] candidateMethodNames = new String[] { "_LUA_" + methodName, methodName };
				Class<?> clazz = getClass();
				do
				{
					Method[] methods = clazz.getDeclaredMethods();
					for (String candidateMethodName : candidateMethodNames)
					{
						for (Method method : methods)
						{
							if (method.getName().equals(candidateMethodName))
							{
								Class<?>[] parameterTypes = method.getParameterTypes();
								// Only single-parameter overloads qualify. The first one that
								// accepts the value wins, and getDeclaredMethods returns them in
								// no guaranteed order.
								if (parameterTypes.length == 1 && invokeMethod(this, method, parameterTypes[0], value))
								{
									return true;
								}
							}
						}
					}
					clazz = clazz.getSuperclass();
				}
				while (clazz != Object.class);
			}
		}
		return false;
	}

}
