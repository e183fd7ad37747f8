/*
 * Wraps a native Lua interpreter reached through JNI, keeping its pointer in `luaState` and
 * passing it as the first argument to private static native methods, most of which act on the Lua
 * value stack. `pushObject` and `pushJavaObject` turn Java values into Lua values: scalars,
 * recursive tables built from maps and lists, cached references, or tables bound to Java objects.
 * `toObject` turns stack values back into Java objects and converts plain tables recursively into
 * lists, maps or a `LuaTable`. `runFileAtPath` and `runData` hold the state lock while they load a
 * chunk on a new thread, point its first upvalue at a registry table and resume it. The static
 * initializer loads the native library, which every native call here needs.
 */
package com.hp.eos.luajava;

import com.hp.eos.android.delegate.Delegate;
import com.hp.eos.android.delegate.DelegateFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

public class LuaState {
    private final static String LUAJAVA_LIB = "LuaJavaLib";

    static {
        // Runs once when the class is initialized. If the library cannot be loaded, class
        // initialization fails and no native method here can be reached.
        System.loadLibrary(LUAJAVA_LIB);
    }

    /**
     * Each constant's `value` is the integer option code that `gc` passes straight to the native
     * collector call.
     */
    public enum LUA_GC {
        LUA_GCSTOP(0),
        LUA_GCRESTART(1),
        LUA_GCCOLLECT(2),
        LUA_GCCOUNT(3),
        LUA_GCCOUNTB(4),
        LUA_GCSTEP(5),
        LUA_GCSETPAUSE(6),
        LUA_GCSETSTEPMUL(7);
        final int value;

        LUA_GC(int value) {
            this.value = value;
        }
    }
    public final static int LUAI_MAXSTACK	= 1000000;
    /**
     * With LUAI_MAXSTACK at 1000000 this is -1001000, which is below any valid stack index.
     * Indexes at or below it are pseudo-indices, which the relative-to-absolute conversions
     * further down leave unchanged.
     */
    public final static int LUAI_FIRSTPSEUDOIDX =	(-LUAI_MAXSTACK - 1000);
    /**
     * thread status; 0 is OK
     */
    public final static int LUA_OK = 0;
    public final static int LUA_YIELD = 1;
    public final static int LUA_ERRRUN = 2;
    public final static int LUA_ERRSYNTAX = 3;
    public final static int LUA_ERRMEM = 4;
    public final static int LUA_ERRGCMM = 5;
    public final static int LUA_ERRERR = 6;

    public final static int LUA_TNONE = (-1);

    public final static int LUA_TNIL = 0;
    public final static int LUA_TBOOLEAN = 1;
    /**
     * light C pointer
     */
    public final static int LUA_TLIGHTUSERDATA = 2;
    public final static int LUA_TNUMBER = 3;
    public final static int LUA_TSTRING = 4;
    public final static int LUA_TTABLE = 5;
    public final static int LUA_TFUNCTION = 6;
    public final static int LUA_TUSERDATA = 7;
    public final static int LUA_TTHREAD = 8;

    public final static int LUA_NUMTAGS = 9;

    /**
     * minimum Lua stack available to a C function
     */
    public final static int LUA_MINSTACK	= 20;

    /**
     * pseudo-index of the Lua registry
     */
    public final static int LUA_REGISTRYINDEX = LUAI_FIRSTPSEUDOIDX;

    /**
     * option for multiple returns in `lua_pcall' and `lua_call'
     */
    public final static int LUA_MULTRET = (-1);
    // predefined values in the registry
    public final static int LUA_RIDX_MAINTHREAD = 1;
    public final static int LUA_RIDX_GLOBALS = 2;
    public final static int LUA_RIDX_LAST = LUA_RIDX_GLOBALS;


    /**
     * Upvalue pseudo-indices count down from the registry index, so upvalueindex(1) is -1001001
     * and upvalueindex(2) is -1001002.
     */
    public final static int upvalueindex(int i)
    { return LUA_REGISTRYINDEX - (i); }


    /**
     * Both constructors set this to true, and only `close` and `invalidate` clear it. Only
     * `incrRef` and `decrRef` check it before calling native code.
     */
    protected boolean validate;
    /**
     * Native state pointer. `close` sets it to 0, `isClosed` tests for 0, and `equals` and
     * `hashCode` use it alone, so separate wrappers around the same pointer count as equal.
     */
    protected long luaState;
    private static final String LUA_JAVA_OBJECT_KEY = "__id__";
    private final static String LUA_JAVA_OBJECT_R = "__LUA_JAVA_OBJECT_R";
    private final static String LUA_JAVA_OBJECT_RW = "__LUA_JAVA_OBJECT_RW";

    /**
     * constructors
     */
    public LuaState() {
        // The native state has to exist before `luajava_open` can register the Java bridge on it.
        // Wrappers built through the protected constructor skip both steps.
        luaState = _open();
        LuaState.luajava_open(luaState);
        validate = true;
    }
    /**
     * Sentinel reference values. `pushObject` compares stored refs against LUA_NOREF to decide
     * whether a value is already cached.
     */
    public final static int LUA_NOREF = -2;
    public final static int LUA_REFNIL = -1;



    /**
     * Converts a Lua number to the requested Java numeric type and returns null if no branch
     * matches, for example for char, boolean or String. Primitive targets are matched by exact
     * class. Boxed targets are tried with isAssignableFrom in the order Double, Float, Long,
     * Integer, Byte, Short, so a supertype such as Number or Object hits the Double test first and
     * gets `n` back unchanged.
     */
    public static Number convertLuaNumber(Double n, Class<?> ret) {
        if (ret.isPrimitive()) {
            if (ret == int.class)
                return n.intValue();
            if (ret == long.class)
                return n.longValue();
            if (ret == float.class)
                return n.floatValue();
            if (ret == double.class)
                return n.doubleValue();
            if (ret == byte.class)
                return new Byte(n.byteValue());
            if (ret == short.class)
                return new Short(n.shortValue());
        } else {
            if (ret.isAssignableFrom(Double.class))
                return n;
            if (ret.isAssignableFrom(Float.class))
                return n.floatValue();
            if (ret.isAssignableFrom(Long.class))
                return n.longValue();
            if (ret.isAssignableFrom(Integer.class))
                return n.intValue();
            if (ret.isAssignableFrom(Byte.class))
                return new Byte(n.byteValue());
            if (ret.isAssignableFrom(Short.class))
                return new Short(n.shortValue());
            if (ret.isAssignableFrom(Number.class)) {
                if (ret.getSimpleName().equals(Double.class.getSimpleName()))
                    return n.doubleValue();
                if (ret.getSimpleName().equals(Float.class.getSimpleName()))
                    return n.floatValue();
                if (ret.getSimpleName().equals(Long.class.getSimpleName()))
                    return n.longValue();
                if (ret.getSimpleName().equals(Integer.class.getSimpleName()))
                    return n.intValue();
                if (ret.getSimpleName().equals(Byte.class.getSimpleName()))
                    return new Byte(n.byteValue());
                if (ret.getSimpleName().equals(Short.class.getSimpleName()))
                    return new Short(n.shortValue());
                if (ret.getSimpleName().equals(Object.class.getSimpleName())) {
                    if (n.doubleValue() > n.longValue())
                        return n.doubleValue();
                    if (n.doubleValue() == n.longValue())
                        return n.longValue();
                }
            }
        }
        return null;
    }

    /**
     * A value containing a dot counts only if the part after the first dot is all zeros: "3.00"
     * gives true, "3.5" false, and "3." false because split drops the trailing empty piece. The
     * part before the dot is not checked. Without a dot the pattern allows an optional sign
     * followed by zero or more digits.
     */
    public static boolean isInteger(String value) {
        if (value == null) return false;
        if (value.contains(".")) {
            String[] vs = value.split("\\.");
            if (vs.length > 1 && isZero(vs[1])) return true;
            else return false;
        } else {
            return Pattern.compile("^[-\\+]?[\\d]*$").matcher(value).matches();
        }
    }

    /**
     * Requires one or more '0' characters, so an empty string gives false. The pattern is compiled
     * again on every call.
     */
    public static boolean isZero(String value) {
        return Pattern.compile("^[0]+$").matcher(value).matches();
    }

    /**
     * The native call returns an int, and any nonzero value means true.
     */
    public boolean canCoroutine() {
        return _canCoroutine(this.luaState) != 0;
    }

    public void bindThreadTable(LuaState l, int t) {
         _bindThreadTable(this.luaState, l.luaState, t);
    }

    public void unbindThreadTable() {
        _unbindThreadTable(this.luaState);
    }

    /**
     * Wraps an existing native pointer without opening a state or registering the bridge.
     * `newThread` and `rootState` use it to wrap a new thread or the root state.
     */
    protected LuaState(long state)
    {
        this.luaState = state;
        this.validate = true;
    }

    public void call(int nArgs, int nResults)
    {
        _call(this.luaState, nArgs, nResults);
    }

    public int pcall(int nArgs, int nResults, int errfunc)
    {
        return _pcall(this.luaState, nArgs, nResults, errfunc);
    }

    public int resume(LuaState L, int nargs)
    {
        // A null target thread is passed to native code as pointer 0.
        return _resume(this.luaState, L == null ? 0: L.luaState, nargs);

    }

    public int resumeForCoroutine(LuaState L, int nargs)
    {
        return _resumeForCoroutine(this.luaState, L == null ? 0 : L.luaState, nargs);
    }

    public int status()
    {
        return _status(this.luaState);
    }

    public int gc(LUA_GC what, int data)
    {
        return _gc(this.luaState, what.value, data);
    }

    /**
     * Throws once this wrapper has been closed or invalidated, and only then. Other wrappers of
     * the same pointer keep their own flag.
     */
    public void incrRef() {
        if (!validate) throw new RuntimeException("state invalid");
        _incrRef(luaState);
    }
    public void decrRef() {
        if (!validate) throw new RuntimeException("state invalid");
        _decrRef(luaState);
    }

    /**
     * Closes the native state, then clears the pointer and the valid flag on this wrapper only.
     * Other wrappers that hold the same pointer, such as threads or roots, still keep the old
     * value.
     */
    public void close()
    {
        _close(this.luaState);
        this.luaState = 0;
        this.validate = false;
    }

    /**
     * Runs a full collection first so the count leaves out garbage that can be collected. Lua
     * reports LUA_GCCOUNT in kilobytes.
     */
    public int memoryUsage()
    {
        gc(LUA_GC.LUA_GCCOLLECT, 0);
        return gc(LUA_GC.LUA_GCCOUNT, 0);
    }

    public static int allMemoryUsage()
    {
        return 0;
    }

    /**
     * Each open method registers a library on this state through its native counterpart.
     * `openLibs` opens the whole standard set at once.
     */
    public void openLibs()
    {
        _openLibs(this.luaState);
    }

    public void openBase()
    {
        _openBase(this.luaState);
    }

    public void openString()
    {
        _openString(this.luaState);
    }

    public void openOs()
    {
        _openOs(this.luaState);
    }

    public void openTable()
    {
        _openTable(this.luaState);
    }

    public void openMath()
    {
        _openMath(this.luaState);
    }

    public void openDebug()
    {
        _openDebug(this.luaState);
    }

    public void openPackage()
    {
        _openPackage(this.luaState);
    }

    public void openIo()
    {
        _openIo(this.luaState);
    }


    public void pushNil()
    {
        _pushNil(this.luaState);
    }

    public void pushLightUserdata(long w)
    {
        _pushLightUserdata(this.luaState, w);
    }

    public void pushBoolean(boolean b)
    {
        _pushBoolean(this.luaState, b ? 1 : 0);
    }

    public void pushNumber(double number)
    {
        _pushNumber(this.luaState, number);
    }

    public void pushInteger(int number)
    {
        _pushInteger(this.luaState, number);
    }

    /**
     * Every non-null object becomes a table that is then bound to the Java object natively, and
     * null becomes nil with no binding. A proxy that is also a Delegate is first replaced by its
     * target. For a LuaTableCompatible object the table is taken from `toLuaTable`: a non-empty
     * map is preferred over a non-empty list, and an empty or null result gives an empty table.
     */
    public void pushJavaObject(Object obj)
    {
        if (obj == null) {
            this.pushNil();
            return;
        } else if (obj instanceof Proxy && obj instanceof Delegate) {
            obj = ((Delegate<?>) obj).getTarget();
        }
        if (obj instanceof LuaTableCompatible) {
            final LuaTable t = ((LuaTableCompatible) obj).toLuaTable();
            if (t != null) {
                // When the map and the list are both non-empty, only the map's entries reach Lua.
                if (t.map.size() > 0) {
                    this.pushObject(t.map);
                } else if (t.list.size() > 0) {
                    this.pushObject(t.list);
                } else {
                    this._newTable(this.luaState);
                }
            } else {
                this._newTable(this.luaState);
            }
        } else {
            this._newTable(this.luaState);
        }
        boolean newindex = obj instanceof LuaTableCompatibleNewIndex;
        if (obj instanceof Delegate) {
            // A Delegate is replaced by whatever DelegateFactory.create returns, and that object
            // is what gets bound to the new table.
            obj = DelegateFactory.create((Delegate<?>) obj);
        }
        // The table pushed above is still on top when the native bind runs. Read-write binding is
        // used only for LuaTableCompatibleNewIndex objects.
        if (newindex) {
            _bindJavaObjectRW(this.luaState, obj);
        } else {
            _bindJavaObjectR(this.luaState, obj);
        }
    }

    /**
     * Branches are tried in order, and each branch leaves exactly one new value on the stack.
     * Every Number goes through doubleValue, so an Integer 5 arrives as 5.0 and longs above 2^53
     * lose precision. Maps and lists are copied into new tables recursively. Types with no branch
     * of their own fall through to `pushJavaObject`.
     */
    public void pushObject(Object obj)
    {
        if (obj == null || obj instanceof Void) {
            this.pushNil();
        } else if (obj instanceof LuaLightUserdata) {
            this.pushLightUserdata(((LuaLightUserdata) obj).point);
        } else if (obj instanceof Number) {
            this.pushNumber(((Number) obj).doubleValue());
        } else if (obj instanceof Boolean) {
            this.pushBoolean((Boolean) obj);
        } else if (obj instanceof String) {
            this.pushString((String) obj);
        } else if (obj instanceof byte[]) {
            this.pushString((byte[]) obj);
        } else if (obj instanceof Map) {
            this.newTable();
            // Taken as an absolute index so that the key and value pushes inside the loop do not
            // move the table's position. rawSet pops the key and the value and skips any
            // metamethods.
            int top = this.getTop();
            Map<?, ?> map = (Map<?, ?>) obj;
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                // nil keys and values cannot be stored in a Lua table
                if (key != null && value != null) {
                    this.pushObject(key);
                    this.pushObject(value);
                    this.rawSet(top);
                }
            }
        } else if (obj instanceof List) {
            this.newTable();
            int top = this.getTop();
            List<?> list = (List<?>) obj;
            int i = 0;
            while (i < list.size()) {
                // A null element is pushed as nil and raw-set, so that position holds nothing in
                // the resulting table.
                this.pushObject(list.get(i));
                i++;
                // Lua arrays are 1-based
                this.rawSetI(top, i);
            }
        } else if (obj instanceof ILuaReference) {
            ILuaReference reference = (ILuaReference) obj;
            // A reference created under another root state is not reused. The object is pushed as
            // a bound Java object instead, and its stored ref is left as it is.
            if (reference.getRefState() != null && !this.rootState().equals(reference.getRefState())) {
                System.out.println("Detect Cross VM ILuaReference, ignore ref.");
                this.pushJavaObject(obj);
            } else if (reference.getEnvRef() > 0) {
                // getEnvRef is an integer key into the registry for a table that holds the
                // per-object references. The cached object is then looked up in that table by
                // getRef.
                this.rawGetI(LUA_REGISTRYINDEX, reference.getEnvRef());
                if (reference.getRef() != LUA_NOREF) {
                    this.rawGetI(-1, reference.getRef());
                } else {
                    // store a new reference to the object in the env table
                    this.pushJavaObject(obj);
                    // Worked stack: env, obj, copy. Lref(-3) pops the copy into the env table, and
                    // the key it returns is stored on the reference with this root state, so later
                    // pushes take the getRef branch.
                    this.pushValue(-1);
                    reference.setRef(this.Lref(-3), this.rootState());
                }
                // Drops the env table, leaving only the object, so this path also adds exactly one
                // value.
                this.remove(-2);
            } else {
                System.out.println("envRef empty.");
                this.pushNil();
            }
        } else if (obj instanceof LuaRef) {
            LuaRef ref = (LuaRef) obj;
            // A LuaRef key is only valid in the registry of the root state that issued it, which
            // is why the root states are compared by native pointer.
            if (ref.getState().equals(this.rootState())) {
                if (ref.ref.intValue() != LUA_NOREF) {
                    this.rawGetI(LUA_REGISTRYINDEX, ref.ref);
                } else {
                    this.pushNil();
                }
            } else {
                System.out.println("Detect Cross VM LuaRef, ignore ref.");
                this.pushJavaObject(obj);
            }
        } else {
            this.pushJavaObject(obj);
        }
    }

    public static void hello()
    {

    }

    /**
     * A null array becomes nil. Otherwise the array's full length is passed, so the string's size
     * comes from the array and not from any terminator.
     */
    public void pushString(byte[] bytes)
    {
        if (bytes == null) {
            _pushNil(this.luaState);
            return;
        }
        _pushString(this.luaState, bytes, bytes.length);
    }

    /**
     * A null string is pushed as nil instead of reaching native code.
     */
    public void pushString(String chars)
    {
        if (chars == null) {
            _pushNil(this.luaState);
            return;
        }
        _pushString(this.luaState, chars);
    }

    public void pushJavaClosure(LuaJavaClosure obj) {
        _pushJavaClosure(this.luaState, obj);
    }

    public void pushValue(int index)
    {
        _pushValue(this.luaState, index);
    }

    public void pushThread() {
        _pushThread(this.luaState);
    }

    /**
     * The new thread is wrapped without a bridge setup, and its pointer differs from this state's,
     * so `equals` treats it as a different state.
     */
    public LuaState newThread()
    {
        final LuaState state = new LuaState(_newThread(this.luaState));
        return state;
    }

    public void getTable(int index) {
        _getTable(this.luaState, index);
    }

    public void getField(int index, String k) {
        _getField(this.luaState, index, k);
    }

    public void rawGet(int index) { _rawGet(this.luaState, index); }

    public void rawGetI(int index, int n) { _rawGetI(this.luaState, index, n); }

    public void newTable() {
        _newTable(this.luaState);
    }

    public void createTable(int narr, int nrec) {
        _createTable(this.luaState, narr, nrec);
    }

    public int getMetaTable(int index) {
        return _getMetaTable(this.luaState, index);
    }

    public void getGlobal(String name)
    {
        _getGlobal(this.luaState, name);
    }

    /**
     * Pushes the key, then getTable replaces it with registry[name], so the stack grows by one
     * value.
     */
    public void getRegisty(String name) {
        this.pushString(name);
        this.getTable(LUA_REGISTRYINDEX);
    }

    public void getUpValue(int funcindex, int n) {
        _getupvalue(this.luaState, funcindex, n);
    }

    public void setUpValue(int funcindex, int n) {
        _setupvalue(this.luaState, funcindex, n);
    }

    public void setTable(int index)
    {
        _setTable(this.luaState, index);
    }

    public void setField(int index, String k) {
        _setField(this.luaState, index, k);
    }

    public void rawSet(int index) { _rawSet(this.luaState, index); }

    public void rawSetI(int index, int n) { _rawSetI(this.luaState, index, n); }

    public void setGlobal(String name)
    {
        _setGlobal(this.luaState, name);
    }

    /**
     * Net stack effect is zero: `setGlobal` pops the converted value into the named global.
     */
    public void pushGlobalObject(String name, Object obj) {
        this.pushObject(obj);
        this.setGlobal(name);
    }

    /**
     * Expects the value on top. Worked stack: [..., v] becomes [..., v, "name"], insert(-2) turns
     * that into [..., "name", v], and setTable pops both and stores registry["name"] = v.
     */
    public void setRegisty(String name) {
        this.pushString(name);
        this.insert(-2);
        this.setTable(LUA_REGISTRYINDEX);
    }

    /**
     * Net stack effect is zero: the pushed value ends up in the registry under `name`.
     */
    public void pushRegistyObject(String name, Object obj) {
        this.pushObject(obj);
        this.setRegisty(name);
    }

    public int setMetaTable(int index) {
        return _setMetaTable(this.luaState, index);
    }

    public int next(int index)
    {
        return _next(this.luaState, index);
    }

    public int error() {
        return _error(this.luaState);
    }
    public int LargError(int narg, String extramsg) {
        return _LargError(this.luaState, narg, extramsg);
    }

    public void LcheckAny(int narg) { _LcheckAny(this.luaState, narg); }

    public int LcheckInteger(int narg) {
        return _LcheckInteger(this.luaState, narg);
    }

    public void LcheckStack(int sz, String msg) {
        _LcheckStack(this.luaState, sz, msg);
    }

    public String LcheckString(int narg) {
        return _LcheckString(this.luaState, narg);
    }

    public void LcheckType(int narg, int t) {
        _LcheckType(this.luaState, narg, t);
    }

    /**
     * Pops the top value, stores it in the table at index `t` and returns its integer key.
     * `LunRef` with the same table and key releases it.
     */
    public int Lref(int t) {
        return _Lref(this.luaState, t);
    }

    public void LunRef(int t, int ref) {
        _LunRef(this.luaState, t, ref);
    }

    public int Ltyperror(int arg, String tname) {
        return _Ltyperror(this.luaState, arg, tname);
    }

    public static void unzip(String zipFile, String targetDir) {
        _unzip(zipFile, targetDir);
    }

    public String Lgsub(String src, String pattern, String replacement) {
        return _Lgsub(this.luaState, src, pattern, replacement);
    }

    private static native int _LdoString(long l, String c);
    private int LdoString(String code)
    {
        return _LdoString(this.luaState, code);
    }
    public int LdoFile(String filename) {
        return _LdoFile(this.luaState, filename);
    }

    public int LloadString(String c) {
        return _LloadString(this.luaState, c);
    }

    public int LloadFile(String filename) {
        return _LloadFile(this.luaState, filename);
    }

    public String LoptString(int narg, String d) {
        return _LoptString(this.luaState, narg, d);
    }

    public int LcallMeta(int obj, String e) {
        return _LcallMeta(this.luaState, obj, e);
    }

    public int LgetMetaField(int obj, String e) {
        return _LgetMetaField(this.luaState, obj, e);
    }

    public void LgetMetatable(String regName) {
        _LgetMetatable(this.luaState, regName);
    }

    /**
     * The length comes from the array, so a null buffer throws NullPointerException before native
     * code runs.
     */
    public int LloadBuffer(byte[] buff, String name) {
        return _LloadBuffer(this.luaState, buff, buff.length, name);
    }

    public int LnewMetatable(String tname) {
        return _LnewMetatable(this.luaState, tname);
    }

    public double LcheckNumber(int arg) {
        return _LcheckNumber(this.luaState, arg);
    }

    public double LoptNumber(int arg, double def) {
        return _LoptNumber(this.luaState, arg, def);
    }

    public int LoptInteger(int arg, int def) {
        return _LoptInteger(this.luaState, arg, def);
    }

    public void Lwhere(int level) {
        _Lwhere(this.luaState, level);
    }


    /**
     * Every native entry point below is static and takes the state pointer explicitly, except the
     * process-wide ones such as `_unzip`, `_setProxy`, `_setDNSServers` and `_setGlobalVerbose`.
     */
    private static native long _open();

    private static native void _close(long luaState);

    private static native void _openLibs(long luaState);

    private static native void _openBase(long luaState);

    private static native void _openString(long luaState);

    private static native void _openOs(long luaState);

    private static native void _openTable(long luaState);

    private static native void _openMath(long luaState);

    private static native void _openDebug(long luaState);

    private static native void _openPackage(long luaState);

    private static native void _openIo(long luaState);

    private static native void _pushNil(long luaState);

    private static native void _pushLightUserdata(long luaState, long w);

    private static native void _pushBoolean(long luaState, int b);

    private static native void _pushNumber(long luaState, double number);

    private static native void _pushInteger(long luaState, int number);

    private static native void _bindJavaObjectR(long luaState, Object obj);

    private static native void _bindJavaObjectRW(long luaState, Object obj);

    private static native void _pushString(long luaState, byte[] buffer, int len);

    private static native void _pushJavaClosure(long luaState, LuaJavaClosure obj);

    private static native void _pushString(long luaState, String buffer);

    private static native void _pushValue(long luaState, int index);

    private static native void _pushThread(long luaState);

    private static native void _getTable(long luaState, int index);

    private static native void _getField(long luaState, int index, String k);

    private static native void _rawGet(long luaState, int index);

    private static native void _rawGetI(long luaState, int index, int n);

    private static native void _newTable(long luaState);

    private static native void _createTable(long luaState, int narr, int nrec);

    private static native int _getMetaTable(long luaState, int index);

    private static native void _getGlobal(long luaState, String name);

    private static native void _getupvalue(long luaState, int funcindex, int n);

    private static native void _setupvalue(long luaState, int funcindex, int n);

    private static native void _setTable(long luaState, int index);

    private static native void _setField(long luaState, int index, String k);

    private static native void _rawSet(long luaState, int index);

    private static native void _rawSetI(long luaState, int index, int n);

    private static native void _setGlobal(long luaState, String name);

    private static native int _setMetaTable(long luaState, int index);

    private static native long _newThread(long luaState);

    private static native int _next(long luaState, int index);

    private native static int _error(long luaState);

    private native static int _LargError(long luaState, int narg, String extramsg);

    private native static void _LcheckAny(long luaState, int narg);

    private native static int _LcheckInteger(long luaState, int narg);

    private native static void _LcheckStack(long luaState, int sz, String msg);

    private native static String _LcheckString(long luaState, int narg);

    private native static void _LcheckType(long luaState, int narg, int t);

    private native static int _Lref(long luaState, int t);

    private native static void _LunRef(long luaState, int t, int ref);

    private native static int _Ltyperror(long luaState, int arg, String tname);

    private native static void _unzip(String src, String target);

    private native static int _LloadBuffer(long luaState, byte[] buff, long sz, String name);

    private native static int _LdoFile(long luaState, String filename);

    private native static int _LloadString(long luaState, String c);


    private native static int _LloadFile(long luaState, String filename);

    private native static String _LoptString(long luaState, int narg, String d);

    private native static int _LcallMeta(long luaState, int obj, String e);

    private native static int _LgetMetaField(long luaState, int obj, String e);

    private native static void _LgetMetatable(long luaState, String regName);

    private native static int _LnewMetatable(long luaState, String tname);

    private native static double _LcheckNumber(long luaState, int arg);

    private native static double _LoptNumber(long luaState, int arg, double def);

    private native static int _LoptInteger(long luaState, int arg, int def);

    private native static void _Lwhere(long luaState, int level);

    private native static int _isTable(long luaState, int index);

    private native static int _isThread(long luaState, int index);

    private native static int _isNumber(long luaState, int index);

    private native static int _isString(long luaState, int index);

    private native static int _isFunction(long luaState, int index);

    private native static int _isCFunction(long luaState, int index);

    private native static int _isUserdata(long luaState, int index);

    private native static int _isBoolean(long luaState, int index);

    private native static int _isNone(long luaState, int index);

    private native static int _isJavaObject(long luaState, int index);

    private native static int _isNoneOrNil(long luaState, int index);

    private native static int _isNil(long luaState, int index);

    private native static  int _toBoolean(long luaState, int index);

    private native static  String _toString(long luaState, int index);

    private native static  byte[] _toBytes(long luaState, int index);

    private native static  double _toNumber(long luaState, int index);

    private native static  int _toInteger(long luaState, int index);

    private native static  long _toLightUserdata(long luaState, int index);

    private native static  Object _toJavaObject(long luaState, int index);

    private native static  int _type(long luaState, int index);

    private native static String _typeName(long luaState, int index);

    private native static  int _getTop(long luaState);

    private native static  void _setTop(long luaState, int top);

    private native static  void _remove(long luaState, int index);

    private native static  void _insert(long luaState, int index);

    private native static  void _replace(long luaState, int index);

    private native static  int _checkStack(long luaState, int newTop);

    private native static  void _xmove(long luaState, long l, int n);

    private native static  int _objlen(long luaState, int index);

    private native static  int _rawequal(long luaState, int index1, int index2);

    private native static  int _resume(long luaState, long l, int narg);

    private native static  int _resumeForCoroutine(long luaState, long l, int narg);

    private native static  int _status(long luaState);

    private native static  int _equal(long luaState, int index1, int index2);

    private native static  int _lessthan(long luaState, int index1, int index2);

    private native static  void _concat(long luaState, int n);

    private native static  void _pop(long luaState, int count);

    private native static  void _call(long luaState, int nargs, int nresults);

    private native static  int _pcall(long luaState, int nargs, int nresults, int errfunc);

    private native static  int _gc(long luaState, int what, int data);

    private native static  void _lock(long l);

    private native static  void _unlock(long l);

    private native static void _incrRef(long luaState);

    private native static void _decrRef(long luaState);

    private native static int _strlen(long luaState, int index);

    private native static int _canCoroutine(long luaState);

    private native static long _rootState(long luaState);

    private native static void _unbindThreadTable(long luaState);

    private native static void luajava_open(long luaState);

    /**
     * Runs with the globals table as the chunk's environment.
     */
    private void runData(byte[] data, String name) {
        this.runData(data, name, LUA_RIDX_GLOBALS);
    }

    public static void setDNSServers(String dnsServers) {
        _setDNSServers(dnsServers);
    }

    /**
     * Remembers the last proxy sent to native code so that repeated identical settings are not
     * sent again. These fields are static and shared by all states.
     */
    private static String recentProxyHost = null;
    private static long recentProxyPort = 0;

    /**
     * Native code is called only when the host differs, ignoring case, or the port changes. For
     * example ("h", 8080) twice makes one call, then ("H", 8080) makes none and ("h", 8081) makes
     * one. A null host always calls, because equalsIgnoreCase(null) is false.
     */
    public static void setProxy(String host, long port) {
        if (recentProxyHost != null && recentProxyHost.equalsIgnoreCase(host)) {
            if (port != recentProxyPort) {
                _setProxy(host, port);
                recentProxyHost = host;
                recentProxyPort = port;
            }
        } else {
            _setProxy(host, port);
            recentProxyHost = host;
            recentProxyPort = port;
        }

    }

    private native static void _setDNSServers(String dnsServers);

    private native static void _setProxy(String host, long port);

    private native static void _setGlobalVerbose(long v);

    /**
     * The boolean is passed to native code as 1 or 0.
     */
    public static void setGlobalVerbose(boolean v) {
        _setGlobalVerbose(v ? 1 : 0);
    }

    /**
     * Builds a new wrapper on every call. Wrappers for the same root compare equal through the
     * pointer-based `equals`, which `pushObject` relies on when it checks reference ownership.
     */
    public LuaState rootState() {
        LuaState root = new LuaState(_rootState(this.luaState));
        return root;
    }

    /**
     * A null name is replaced by the content itself as the chunk name. The bytes use the platform
     * default charset, and empty content does nothing because `runData` returns early.
     */
    public void runBuffer(String content, String name, int env) {
        if (name == null) name = content;
        this.runData(content.getBytes(), name, env);
    }

    public void runBuffer(String content, String name) {
        if (name == null) name = content;
        this.runData(content.getBytes(), name);
    }

    public void runFileAtPath(String path) {
        this.runFileAtPath(path, LUA_RIDX_GLOBALS);
    }

    /**
     * For a path whose extension is lua in any case, a sibling .hyd file is loaded instead if it
     * exists. If neither file exists and the path ends in initialize_default.lua or
     * initialize.lua, the method returns quietly. Any other missing file still goes on to
     * `LloadFile` and shows up as a printed load error.
     */
    public void runFileAtPath(String path, int env) {
        if ("lua".equalsIgnoreCase(FilenameUtils.getExtension(path))) {
            // prefer a compiled .hyd file next to the .lua source
            String hydPath = FilenameUtils.removeExtension(path) + ".hyd";
            if (new File(hydPath).exists()) {
                path = hydPath;
            }
            if (!new File(path).exists()) {
                if (path.endsWith("initialize_default.lua") || path.endsWith("initialize.lua")) {
                    return;
                }
            }
        }
        // The lock is held across thread creation, loading and resuming.
        this.lock();
        LuaState L = this.newThread();
        int ref = this.Lref(LuaState.LUA_REGISTRYINDEX);
        if (L.LloadFile(path) != LUA_OK) {
            // On a load failure the error message is at the top of the new thread's stack.
            System.err.println("lua error:" + L.toString(-1));
            L.unbindThreadTable();
        } else {
            // Pushes registry[env] and makes it the loaded chunk's first upvalue, which is _ENV
            // for a main chunk. With the default LUA_RIDX_GLOBALS of 2 the chunk sees the global
            // table.
            L.rawGetI(LuaState.LUA_REGISTRYINDEX, env);
            L.setUpValue(-2, 1);
            // The resume status is not checked or returned, so callers cannot tell whether the
            // chunk ran without error.
            L.resumeForCoroutine(this, 0);
        }
        this.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
        this.unlock();
    }

    /**
     * Follows the same sequence as `runFileAtPath`, with the chunk loaded from memory under
     * `name`. Null or empty data returns before the lock is taken.
     */
    public void runData(byte[] data, String name, int env) {
        if (data == null || data.length == 0) return;
        this.lock();
        LuaState L = this.newThread();
        int ref = this.Lref(LUA_REGISTRYINDEX);
        if (L.LloadBuffer(data, name) != LUA_OK) {
            System.err.println("lua error:" + L.toString(-1));
            L.unbindThreadTable();
        } else {
            L.rawGetI(LuaState.LUA_REGISTRYINDEX, env);
            L.setUpValue(-2, 1);

            L.resumeForCoroutine(this, 0);
        }
        this.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
        this.unlock();
    }

    public int toInteger(int index) {
        return _toInteger(this.luaState, index);
    }

    public byte[] toBytes(int index) {
        return _toBytes(this.luaState, index);
    }

    /**
     * Reads the raw bytes and decodes them with the platform default charset. Null bytes give
     * null.
     */
    public String toString(int index)
    {
        final byte[] by = _toBytes(this.luaState, index);
        if (by == null) return null;
        return new String(by);
    }

    /**
     * A relative index between the registry index and 0 becomes absolute: with 5 values on the
     * stack, -1 becomes 5. Pseudo-indices are passed through unchanged. A proxy that is also a
     * Delegate is unwrapped to its target.
     */
    public Object toJavaObject(int index) {
        if (index < 0) {
            if (index > LUA_REGISTRYINDEX){
                int top = this.getTop();
                index = top + (index + 1);
            }
        }
        Object javaObject = _toJavaObject(this.luaState, index);
        if (javaObject instanceof Proxy && javaObject instanceof Delegate) {
            javaObject =  ((Delegate<?>) javaObject).getTarget();
        }
        return javaObject;
    }

    /**
     * Converts under the state lock. The absolute index matters because the table branch pushes
     * keys and values, which would move a relative index. Numbers come back as Double, functions
     * as a LuaFunction holding a registry ref, and nil, threads and unknown types as null.
     */
    public Object toObject(int index) {
        this.lock();
        // convert relative stack indexes to absolute ones
        if (index < 0 && index > LUA_REGISTRYINDEX) {
            int top = this.getTop();
            index = top + (index + 1);
        }
        int type = this.type(index);
        Object obj = null;
        switch (type) {
            case LUA_TBOOLEAN:
                obj = this.toBoolean(index) ? Boolean.TRUE : Boolean.FALSE;
                break;
            case LUA_TLIGHTUSERDATA:
                obj = new LuaLightUserdata(this.toLightUserdata(index));
                break;
            case LUA_TNUMBER:
                obj = this.toNumber(index);
                break;
            case LUA_TSTRING:
                obj = this.toString(index);
                break;
            case LUA_TTABLE: {
                if (this.isJavaObject(index)) {
                    obj = this.toJavaObject(index);
                    break;
                }
                // The list is pre-filled with `objLen` nulls so that in-range integer keys can be
                // set at position key-1 in any order that `next` yields them.
                LuaTable table = new LuaTable();
                int len = this.objLen(index);
                for (int i = 0; i < len; i++) {
                    table.list.add(null);
                }
                this.pushNil();
                // Starts iteration with a nil key. Each step leaves the key at -2 and the value at
                // -1, and values that convert to null are skipped.
                while (this.next(index) != 0) {
                    Object value = this.toObject(-1);
                    if (value != null) {
                        // numeric keys within the array part go to the list, the rest to the map
                        if (this.type(-2) == LUA_TNUMBER && this.toNumber(-2) >= 1 && this.toNumber(-2) <= len
                                && this.toNumber(-2) % 1 == 0) {
                            table.list.set((int) this.toNumber(-2) - 1, value);
                        } else {
                            Object key = this.toObject(-2);
                            table.map.put(key, value);
                        }
                    }
                    // Pops only the value, so the key stays on the stack for the next call to
                    // `next`.
                    this.pop(1);
                }
                // Both parts non-empty gives the LuaTable, only a list part gives the List, and
                // otherwise the Map is returned. For example {10, 20, x=1} gives a LuaTable, {10,
                // 20} a List, {} an empty Map, and {[5]=1}, whose length is 0, gives the Map
                // {5.0=1.0}.
                obj = table.list.size() > 0 ? (table.map.size() > 0 ? table : table.list) : table.map;
                break;
            }
            case LUA_TFUNCTION: {
                LuaFunction function = new LuaFunction(this.rootState());
                obj = function;
                // Copies the function so that Lref can pop the copy into the registry while the
                // original stays at `index`. The returned key keeps the function reachable from
                // the LuaFunction.
                this.pushValue(index);
                function.ref = this.Lref(LUA_REGISTRYINDEX);
                break;
            }
            case LUA_TUSERDATA:
                obj = this.toInteger(index);
                break;
            default:
                break;
        }
        this.unlock();
        return obj;
    }

    public double toNumber(int index) {
        return _toNumber(this.luaState, index);
    }

    public long toLightUserdata(int index) {
        return _toLightUserdata(this.luaState, index);
    }

    public int type(int index) {
        return _type(this.luaState,  index);
    }

    public String typeName(int index) {
        return _typeName(this.luaState, index);
    }

    public int getTop() {
        return _getTop(this.luaState);
    }

    public void setTop(int top) {
        _setTop(this.luaState, top);
    }

    /**
     * The argument is a count of values to drop from the top, not a stack index.
     */
    public void pop(int index) {
        _pop(this.luaState, index);
    }

    public void remove(int index) {
        _remove(this.luaState, index);
    }

    public void insert(int index) {
        _insert(this.luaState, index);
    }

    public void replace(int index) {
        _replace(this.luaState, index);
    }

    public int checkStack(int newTop) {
        return _checkStack(this.luaState, newTop);
    }

    /**
     * Moves `n` values from the top of this state's stack onto the `to` state's stack.
     */
    public void xmove(LuaState to, int n) {
        _xmove(this.luaState, to.luaState, n);
    }

    public int objLen(int index) {
        return _objlen(this.luaState, index);
    }

    public int rawequal(int index1, int index2) {
        return _rawequal(this.luaState, index1, index2);
    }

    public int equal(int index1, int index2) {
        return _equal(this.luaState, index1, index2);
    }

    public int strLen(int index) {
        return _strlen(this.luaState, index);
    }

    public int lessthan(int index1, int index2) {
        return _lessthan(this.luaState, index1, index2);
    }

    public void concat(int n) {
        _concat(this.luaState, n);
    }

    public boolean isNone(int index) {
        return _isNone(this.luaState, index) != 0;
    }

    public boolean isJavaObject(int index) {
        return _isJavaObject(this.luaState, index) != 0;
    }

    public boolean isNoneOrNil(int index) {
        return _isNoneOrNil(this.luaState, index) != 0;
    }

    public boolean isNil(int index) {
        return _isNil(this.luaState, index)!= 0;
    }

    public boolean isBoolean(int index) {
        return _isBoolean(this.luaState, index) != 0;
    }

    public boolean isString(int index) {
        return _isString(this.luaState, index) != 0;
    }

    public boolean isFunction(int index) {
        return _isFunction(this.luaState, index) != 0;
    }
    public boolean isCFunction(int index) {
        return _isCFunction(this.luaState, index) != 0;
    }

    public boolean isUserdata(int index) {
        return _isUserdata(this.luaState, index) != 0;
    }

    public boolean isThread(int index) {
        return _isThread(this.luaState, index) != 0;
    }

    public boolean isNumber(int index) {
        return _isNumber(this.luaState, index) != 0;
    }

    public boolean isTable(int index) {
        return _isTable(this.luaState, index) != 0;
    }

    public boolean toBoolean(int index) {
        return _toBoolean(this.luaState, index) != 0;
    }

    private native static String _Lgsub(long luaState, String src, String pattern, String repl);

    public void lock() {
        _lock(this.luaState);
    }

    public void unlock() {
        _unlock(this.luaState);
    }

    /**
     * True only after `close` on this wrapper, since that alone sets the pointer to 0.
     */
    public boolean isClosed() {
        return this.luaState == 0;
    }

    /**
     * Marks this wrapper unusable for `incrRef` and `decrRef` without closing the native state or
     * clearing the pointer.
     */
    public void invalidate() {
        this.validate = false;
    }

    public boolean isValid() {
        return this.validate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly this class, so a subclass instance never counts as equal even when it
        // holds the same pointer.
        if (o == null || LuaState.class != o.getClass()) return false;
        LuaState other = (LuaState) o;
        return this.luaState == other.luaState;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pointer into 32 bits the same way Long.hashCode does, so states that
        // are equal by pointer always get equal hash codes.
        return (int) (this.luaState ^ (this.luaState >>> 32));
    }


    /**
     * Receives both native pointers and the table index passed in by `bindThreadTable`.
     */
    private native static void _bindThreadTable(long l, long from, int index);
}
