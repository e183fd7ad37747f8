/*
 * buildProxy returns a reflection Proxy for one interface. Object methods are answered locally,
 * and every other method goes to call. call holds L's lock only while it finds the function in the
 * env table and moves it onto a new Lua thread. It runs the function on that thread without the
 * lock, then locks again to release the thread's registry anchor and restore L's stack height.
 * convert and defaultValue fit the single Lua result to the method's return type.
 */
package com.hp.eos.luajava.proxy;

import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.luajava.LuaState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds a Java proxy for an interface whose methods call the Lua functions of the same name in
 * the env table registry[envRef] (2 is the globals table). A missing function does nothing and
 * gives the default value; a Lua error is thrown as LuaErrorException.
 */
public class LuaProxyBuilder {

    private LuaProxyBuilder() {}

    @SuppressWarnings("unchecked")
    public static <T> T buildProxy(Class<T> type, final LuaState L, final int envRef) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    // equals compares proxies by identity and hashCode uses the identity hash. The
                    // only other public Object method that reaches a proxy is toString, answered
                    // on the last line.
                    if ("equals".equals(method.getName())) return proxy == args[0];
                    if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                    return "LuaProxy[" + proxy.getClass().getInterfaces()[0].getName() + "]";
                }
                return call(L, envRef, method, args);
            }
        });
    }

    private static Object call(LuaState L, int envRef, Method method, Object[] args) {
        // With no usable state, no Lua code runs and the caller just gets the default value.
        if (L == null || L.isClosed()) {
            return defaultValue(method.getReturnType());
        }
        Object result = null;
        String error = null;
        L.lock();
        // Stack height saved here is restored at the end, whatever the lookup and thread creation
        // left on L.
        int top = L.getTop();
        LuaState thread = L.newThread();
        // anchor the thread while it runs
        int threadRef = L.Lref(LuaState.LUA_REGISTRYINDEX);
        // Reads registry[envRef] without metamethods. If that is not a table, found stays false
        // and the method returns the default.
        L.rawGetI(LuaState.LUA_REGISTRYINDEX, envRef);
        boolean found = false;
        if (L.isTable(-1)) {
            L.getField(-1, method.getName());
            if (L.isFunction(-1)) {
                found = true;
                // Moves the function off L onto the thread's stack, so the pop below removes only
                // the env table.
                L.xmove(thread, 1);
            } else {
                L.pop(1);
            }
        }
        L.pop(1);
        // The lock is released before the Lua call, which from here on works only on the thread's
        // own stack.
        L.unlock();
        if (found) {
            // Proxy passes null args for a method with no parameters, which means zero arguments.
            int nargs = args == null ? 0 : args.length;
            if (args != null) {
                for (Object arg : args) {
                    thread.pushObject(arg);
                }
            }
            // Asks for exactly one result with no message handler. On failure the error value is
            // at index -1.
            int status = thread.pcall(nargs, 1, 0);
            if (status != LuaState.LUA_OK) {
                error = thread.toString(-1);
            } else if (method.getReturnType() != Void.TYPE) {
                result = thread.toObject(-1);
            }
            // Empties the thread's stack before unbinding it, success or failure.
            thread.setTop(0);
            thread.unbindThreadTable();
        }
        L.lock();
        L.LunRef(LuaState.LUA_REGISTRYINDEX, threadRef);
        // Restores L to the height saved before the call.
        L.setTop(top);
        L.unlock();
        if (error != null) {
            // Thrown only after the anchor is released and the stack is restored, so a failing
            // call leaves L as it found it.
            throw new LuaErrorException(error);
        }
        return convert(result, method.getReturnType());
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == Void.TYPE) return null;
        if (value == null) return defaultValue(type);
        if (type == Boolean.TYPE || type == Boolean.class) {
            // Any non-null, non-Boolean result counts as true. A Lua number 0 gives true; only nil
            // gives the default (false, or null for Boolean).
            if (value instanceof Boolean) return value;
            return Boolean.TRUE;
        }
        // Lua numbers arrive as Double. For an int method 3.0 goes through convertLuaNumber, and a
        // failed conversion gives zero.
        if (value instanceof Double && (type.isPrimitive() || Number.class.isAssignableFrom(type))) {
            Number n = LuaState.convertLuaNumber((Double) value, type);
            return n != null ? n : defaultValue(type);
        }
        // A result of the wrong reference type becomes null instead of a ClassCastException in the
        // caller.
        if (!type.isPrimitive() && !type.isInstance(value)) {
            return null;
        }
        return value;
    }

    private static Object defaultValue(Class<?> type) {
        // Reference and void types get null, boolean gets false, char gets 0, and every other
        // primitive gets a zero of its type.
        if (!type.isPrimitive() || type == Void.TYPE) return null;
        if (type == Boolean.TYPE) return Boolean.FALSE;
        if (type == Character.TYPE) return (char) 0;
        return LuaState.convertLuaNumber(0d, type);
    }
}
