/*
 * Java entry points that native Lua code calls, each taking a raw lua_State pointer, reading its
 * arguments from that state's stack and returning how many values it pushed back. Timers, async
 * calls and JSON conversion are plain functions, while invoke resolves a Lua method name to a
 * public Java method by reflection and calls it either inline or, for coroutine-capable methods,
 * on a shared three-thread pool that later resumes the suspended coroutine. Failures are mostly
 * reported in-band as a message string followed by false, rather than thrown. The index, newindex
 * and gc hooks forward Lua metamethods to Java objects that implement the table-compatible
 * interfaces.
 */
package com.hp.eos.luajava;

import com.hp.eos.android.delegate.Delegate;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.OSUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java side functions called from the native Lua state.
 */
@NBSInstrumented
public final class LuaJavaAPI {

    /**
     * Shared by async and by coroutine-mode invoke; at most three jobs run at once and the
     * executor queues the rest.
     */
    private static final Executor asyncExecutor = Executors.newFixedThreadPool(3);

    private LuaJavaAPI() {}

    /**
     * Converts the Lua value at stack index num for a parameter of paramType. Booleans convert
     * whatever the type, and strings only when the parameter accepts a String (otherwise null).
     * Numbers go through convertLuaNumber, falling back to the raw Double. Tables and other
     * non-nil values come from toObject, and nil gives null.
     */
    private static Object compareTypes(LuaState state, Class<?> paramType, int num) {
        Object result = null;
        if(state.isBoolean(num)) {
            result = state.toBoolean(num);
        }
        else if(state.type(num) == LuaState.LUA_TSTRING) {
            if(paramType.isAssignableFrom(String.class)) result = state.toString(num);
        }
        else if(state.type(num) == LuaState.LUA_TNUMBER) {
            Double l = state.toNumber(num);
            result = LuaState.convertLuaNumber(l, paramType);
            if(result == null && paramType instanceof Object) result = l;
        }
        else if(state.type(num) == LuaState.LUA_TTABLE) {
            result = state.toObject(num);
        }
        else if(!state.isNil(num)) {
            result = state.toObject(num);
        }
        return result;
    }

    /**
     * Stops the timer given as the first parameter.
     * @return the number of return values (0, or 2 on a wrong parameter)
     */
    public static int clearInterval(long nativeState) {
        LuaState state = new LuaState(nativeState);
        // A missing or nil argument returns nothing, with no error.
        if(state.getTop() < 1) return 0;
        Object callback = state.toObject(1);
        if(callback == null) return 0;
        if(!(callback instanceof EOSTimer)) {
            state.pushString("clearInterval requires timer as the first parameter.");
            state.pushBoolean(false);
            return 2;
        }
        EOSTimer timer = (EOSTimer) callback;
        timer.clear();
        return 0;
    }

    /**
     * Creates a timer calling the given function every delay, optionally a limited number of times.
     * @return the number of return values (1 with the timer, 2 on a wrong parameter, else 0)
     */
    public static int setInterval(long nativeState) {
        LuaState state = new LuaState(nativeState);
        if(state.getTop() < 2) return 0;
        Object callback = state.toObject(1);
        if(callback == null) return 0;
        if(!(callback instanceof LuaFunction)) {
            state.pushString("setInterval requires function as the first parameter.");
            state.pushBoolean(false);
            return 2;
        }
        // Without a third argument the timer repeats indefinitely; a given count is truncated, so
        // 2.7 becomes 2.
        long repeat = Long.MAX_VALUE;
        double delay = state.toNumber(2);
        // A zero or negative delay creates no timer and returns no values.
        if(delay > 0) {
            if(state.getTop() > 2) repeat = (long) state.LcheckNumber(3);
            EOSTimer timer = new EOSTimer((LuaFunction) callback, delay, repeat);
            state.pushObject(timer);
            return 1;
        }
        return 0;
    }

    /**
     * Runs the given function with the remaining parameters on the async pool.
     * @return the number of return values (0, or 2 on a wrong parameter)
     */
    public static int async(long nativeState) {
        final LuaState state = new LuaState(nativeState);
        if(state.getTop() < 1) return 0;
        final Object ofunc = state.toObject(1);
        if(ofunc == null) return 0;
        if(!(ofunc instanceof LuaFunction)) {
            state.pushString("async requires function as the first parameter.");
            state.pushBoolean(false);
            return 2;
        }
        // Arguments are stack slots 2..top, so with top 3 the array holds slots 2 and 3.
        int size = state.getTop() -1;
        if(size < 0) return 0;
        final Object[] args = new Object[size];
        if(state.getTop() > 1) {
            for(int i = 2;i <= state.getTop();i++) {
                args[i - 2] = state.toObject(i);
            }
        }
        // The call happens on a pool thread after this method has returned; any results the
        // function produces are discarded.
        asyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ((LuaFunction) ofunc).executeWithoutReturnValue(args);
                // Runs after the call, so the function is handed to OSUtils.unref only once it has
                // finished.
                OSUtils.unref(ofunc);
            }
        });
        return 0;
    }

    private static Object getDescription(Object obj) {
        return obj instanceof Delegate ? ((Delegate) obj).getTarget() : obj;
    }

    /**
     * Candidates are matched by name and parameter count only, in the order getMethods returns
     * them. The first one whose conversions do not throw wins, even if some converted values are
     * null. Lua arguments start at stack index 2, so size is the stack top, and args must have
     * size - 1 slots.
     */
    private static Method getMethod(LuaState state, Class<?> objClass, String method, Object[] args, int size) {
        Method result = null;
        boolean error;
        Object[] matchedArgs = new Object[size - 1];
        Method[] methods = objClass.getMethods();
        for(Method m : methods) {
            if(m.getName().equals(method)) {
                Class<?>[] paramTypes = m.getParameterTypes();
                if(paramTypes.length != matchedArgs.length) continue;
                error = false;
                for(int j = 0;j < paramTypes.length;j++) {
                    try {
                        Object o = compareTypes(state, paramTypes[j], j + 2);
                        matchedArgs[j] = o;
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                        error = true;
                        break;
                    }
                }
                // Results are copied into args only for the chosen method, so a rejected candidate
                // leaves no partial values behind.
                if(!error) {
                    result = m;
                    for(int j = 0;j < matchedArgs.length;j++) {
                        args[j] = matchedArgs[j];
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Invokes the requested method and returns its result to the lua state. If the
     * object is a {@link LuaJavaClosure}, the finalMethod paramerter is ignored and
     * the closure is called instead.
     * @param nativeState the native lua_State pointer
     * @param object the object to operate on
     * @param finalMethod the method name requested from lua
     * @return the number of return values
     */
    public static int invoke(final long nativeState,final Object object,final String finalMethod) {
        final LuaState state = new LuaState(nativeState);
        final LuaState tempState = state.rootState();
        if(object instanceof LuaJavaClosure) {
            // A closure reads its own arguments and reports its own result count.
            return ((LuaJavaClosure) object).closeure(state);
        }
        int size = state.getTop();
        // Slot 1 of the stack is the receiver, so there is one fewer argument than the stack top;
        // getMethod fills this array.
        final Object[] args = new Object[size - 1];
        int nResult = 0;
        ArrayList<String> methodNameList = new ArrayList<String>();
        methodNameList.add("_COROUTINE_" + finalMethod);    /* this prefix marks a method run asynchronously while the coroutine is suspended */
        methodNameList.add("_LUA_" + finalMethod);
        // Both the _LUA_ and plain camelCase forms are added as candidates.
        if(finalMethod.contains("_")) {
            // snake_case to camelCase
            StringBuilder upperCaseMethod = new StringBuilder(finalMethod);
            int start = 0;
            // The search needs an index above 0, so a leading underscore stops conversion
            // entirely. "get_user_name" becomes "getUser_name" and then "getUserName", while a
            // trailing underscore ends the loop unchanged.
            while((start = upperCaseMethod.indexOf("_", start)) > 0) {
                if(upperCaseMethod.length() > start + 1) {
                    String s = upperCaseMethod.substring(start + 1, start + 2).toUpperCase(Locale.US);
                    upperCaseMethod.replace(start, start + 2, s);
                }
                else break;
            }
            methodNameList.add("_LUA_" + upperCaseMethod.toString());
            methodNameList.add(upperCaseMethod.toString());
        }
        methodNameList.add(finalMethod);   /* then tries the given name */

        // Find the first method matching a candidate name and the lua parameters
        Method markedMethod = null;
        Class<?> objClass = object.getClass();
        boolean coroutine = false;
        // The first candidate that resolves is used, so _COROUTINE_foo wins over _LUA_foo, then
        // the camelCase forms, then foo itself.
        for(int i = 0;i < methodNameList.size();i++) {
            markedMethod = getMethod(state, objClass, methodNameList.get(i), args, size);
            if(markedMethod != null) {
                // Only a _COROUTINE_ match on a coroutine-capable state runs asynchronously; if
                // the state cannot suspend, the same method runs inline.
                if(i == 0 && state.canCoroutine()) coroutine = true;
                break;
            }
        }
        if(markedMethod != null) {
            try {
                if(Modifier.isPublic(markedMethod.getModifiers())) {
                    markedMethod.setAccessible(true);
                }
                // Static methods are rejected even when they match, and are reported as a message
                // and false.
                if(Modifier.isStatic(markedMethod.getModifiers())) {
                    state.pushString("Forbidden static method '" + finalMethod + "' on " + getDescription(object));
                    state.pushBoolean(false);
                    return 2;
                }
                else {
                    final Method method = markedMethod;
                    if(coroutine) {
                        final int nRef;
                        // The root state's count and a registry reference to the current thread
                        // are held until the pool job ends.
                        tempState.incrRef();
                        state.pushThread();
                        nRef = state.Lref(LuaState.LUA_REGISTRYINDEX);
                        asyncExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Waits 10 ms before invoking; an interrupt just ends the wait
                                    // early.
                                    Thread.sleep(10);
                                }
                                catch(InterruptedException ex) {}

                                // The default of 2 covers one value plus its true flag, or an
                                // error message plus false.
                                int nResult = 2;
                                try {
                                    try {
                                        if(object instanceof LuaTableCompatibleState) ((LuaTableCompatibleState) object).setCurrentState(state);
                                        Object returnValue = method.invoke(object, args);
                                        if(object instanceof LuaTableCompatibleState) ((LuaTableCompatibleState) object).setCurrentState(null);
                                        // A PackedArray becomes several results followed by true,
                                        // so a 3-element array yields 4 values.
                                        if(returnValue instanceof PackedArray) {
                                            Object[] array = ((PackedArray) returnValue).array;
                                            for(Object value : array) {
                                                state.pushObject(value);
                                            }
                                            state.pushBoolean(true);
                                            nResult = array.length + 1;
                                        }
                                        else {
                                            state.pushObject(returnValue);
                                            state.pushBoolean(true);
                                        }
                                    }
                                    catch(Exception ex) {
                                        if(object instanceof LuaTableCompatibleState) ((LuaTableCompatibleState) object).setCurrentState(null);
                                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                                        ex.printStackTrace(new PrintStream(buf));
                                        state.pushString(buf.toString());
                                        state.pushBoolean(false);
                                    }
                                }
                                catch(Throwable t) {
                                    // On a Throwable that is not an Exception, the coroutine is
                                    // still resumed with no values before the Throwable
                                    // propagates.
                                    state.resumeForCoroutine(null, 0);
                                    throw t;
                                }
                                state.resumeForCoroutine(null, nResult);
                                state.LunRef(LuaState.LUA_REGISTRYINDEX, nRef);
                                tempState.decrRef();
                            }
                        });
                        // Nothing is returned now; the results reach Lua through
                        // resumeForCoroutine once the job ends.
                        return 0;
                    }
                    else {
                        try {
                            // The state lock is held for the whole call, and the finally block
                            // clears the object's current state and releases the lock even when
                            // invoke throws.
                            state.lock();
                            if(object instanceof LuaTableCompatibleState) ((LuaTableCompatibleState) object).setCurrentState(state);
                            Object returnValue = method.invoke(object, args);
                            if(returnValue instanceof PackedArray) {
                                Object[] array = ((PackedArray) returnValue).array;
                                for(Object value : array) {
                                    state.pushObject(value);
                                }
                                state.pushBoolean(true);
                                nResult = array.length + 1;
                            }
                            else {
                                state.pushObject(returnValue);
                                state.pushBoolean(true);
                                nResult = 2;
                            }
                        }
                        finally {
                            if(object instanceof LuaTableCompatibleState) ((LuaTableCompatibleState) object).setCurrentState(null);
                            state.unlock();
                        }
                    }
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                ex.printStackTrace(new PrintStream(buf));
                state.pushString(buf.toString());
                state.pushBoolean(false);
                return 2;
            }
        }
        else {
            // The message lists every tried name, e.g. "[_COROUTINE_foo, _LUA_foo, foo]".
            state.pushString("Invalid method '" + methodNameList + "' on " + getDescription(object));
            state.pushBoolean(false);
            return 2;
        }
        return nResult;
    }

    /**
     * Decodes a JSON text into a map or a list.
     * @param nativeState the native lua_State pointer
     * @return the number of return values
     */
    public static int jsonDecode(long nativeState) {
        LuaState s = new LuaState(nativeState);
        if(s.getTop() < 1) return 0;
        String json = s.toString(1);
        if(json == null) return 0;
        // A leading byte-order mark would otherwise stop the text from starting with { or [.
        if(json.startsWith("\uFEFF")) json = json.substring(1);
        json = json.trim();
        try {
            // The first character chooses the result type: an object decodes to a map and an array
            // to a list.
            if(json.startsWith("{")) {
                Map<String, Object> map = JSONUtil.toHashMap(new JSONObject(json));
                s.pushObject(map);
                return 1;
            }
            else if(json.startsWith("[")) {
                List<Object> list = JSONUtil.toArrayList(new JSONArray(json));
                s.pushObject(list);
                return 1;
            }
            else {
                // Unlike the other functions here, errors come back as nil followed by the
                // message.
                s.pushNil();
                s.pushString("invalid json format. - " + json);
                return 2;
            }
        }
        catch(Exception ex) {
            s.pushNil();
            s.pushString(ex.getLocalizedMessage() + " - " + json);
            return 2;
        }
    }

    /**
     * Encodes a map, list, string or number into JSON text.
     * @param nativeState the native lua_State pointer
     * @return the number of return values
     */
    public static int jsonEncode(long nativeState) {
        LuaState state = new LuaState(nativeState);
        if(state.getTop() < 1) return 0;
        Object obj = state.toObject(1);
        try {
            if(obj == null) {
                state.pushNil();
                return 1;
            }
            else if(obj instanceof Map<?, ?>) {
                JSONObject json = JSONUtil.fromJavaMap((Map) obj);
                state.pushString(NBSJSONObjectInstrumentation.toString(json));
                return 1;
            }
            else if(obj instanceof List<?>) {
                JSONArray json = JSONUtil.fromJavaList((List) obj);
                state.pushString(NBSJSONArrayInstrumentation.toString(json));
                return 1;
            }
            else if(obj instanceof String) {
                // A plain string is encoded as a quoted, escaped JSON string literal.
                state.pushString(JSONObject.quote((String) obj));
                return 1;
            }
            else if(obj instanceof Double) {
                // Numbers are pushed back as Lua numbers, not as JSON text.
                state.pushNumber((Double) obj);
                return 1;
            }
            else {
                state.pushString("unsupported encode type");
                state.pushBoolean(false);
                return 2;
            }
        }
        catch(JSONException ex) {
            state.pushString(ex.getLocalizedMessage());
            state.pushBoolean(false);
            return 2;
        }
    }

    /**
     * Stores the value at the stack top under a numeric key. It returns 1 when the table's
     * newindex reports true and 0 otherwise, without pushing anything.
     */
    public static int newindex(final long nativeState, final LuaTableCompatibleNewIndex table, final double idx) {
        if(table == null) return 0;
        LuaState state = new LuaState(nativeState);
        boolean support = table instanceof LuaTableCompatibleState;
        // The table can read the calling state only during this call; the state is cleared right
        // afterwards.
        if(support) ((LuaTableCompatibleState) table).setCurrentState(state);
        boolean ret = table.newindex(idx, state.toObject(-1));
        if(support) ((LuaTableCompatibleState) table).setCurrentState(null);
        return ret ? 1 : 0;
    }

    public static int newindex(final long nativeState, final LuaTableCompatibleNewIndex table, final Object key) {
        if(table == null) return 0;
        LuaState state = new LuaState(nativeState);
        boolean support = table instanceof LuaTableCompatibleState;
        if(support) ((LuaTableCompatibleState) table).setCurrentState(state);
        boolean ret = table.newindex(key, state.toObject(-1));
        if(support) ((LuaTableCompatibleState) table).setCurrentState(null);
        return ret ? 1 : 0;
    }

    /**
     * Looks up a numeric key and pushes the table's answer.
     */
    public static int index(final long nativeState, final LuaTableCompatibleIndex table, final double idx) {
        if(table == null) return 0;
        LuaState state = new LuaState(nativeState);
        boolean support = table instanceof LuaTableCompatibleState;
        if(support) ((LuaTableCompatibleState) table).setCurrentState(state);
        Object ret = table.index(idx);
        if(support) ((LuaTableCompatibleState) table).setCurrentState(null);
        // Compared by identity, so returning the IGNORE_VALUE sentinel gives Lua no value, while a
        // null is pushed as a result.
        if(ret == LuaTableCompatibleIndex.IGNORE_VALUE) return 0;
        state.pushObject(ret);
        return 1;
    }

    /**
     * Same as the numeric overload, for keys of any other type.
     */
    public static int index(final long nativeState, final LuaTableCompatibleIndex table, final Object key) {
        if(table == null) return 0;
        LuaState state = new LuaState(nativeState);
        boolean support = table instanceof LuaTableCompatibleState;
        if(support) ((LuaTableCompatibleState) table).setCurrentState(state);
        Object ret = table.index(key);
        if(support) ((LuaTableCompatibleState) table).setCurrentState(null);
        if(ret == LuaTableCompatibleIndex.IGNORE_VALUE) return 0;
        state.pushObject(ret);
        return 1;
    }

    /**
     * The finaliser hook pushes no values.
     */
    public static int gc(final long nativeState, LuaTableCompatibleGC obj) {
        if(obj == null) return 0;
        obj.__gc();
        return 0;
    }
}
