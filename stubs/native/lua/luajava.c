/*
 * Stand-in for the native library "LuaJavaLib" that com.hp.eos.luajava.LuaState loads
 * (System.loadLibrary("LuaJavaLib")); no registry serves it. Written from the Java callers in
 * com.hp.eos.luajava (LuaState, LuaJavaAPI, LuaAndroidAPI) and com.hp.eos.android.jni.CMemoryBlock,
 * over Debian's Lua 5.3 (liblua5.3-dev; LuaState's constants are those of 5.3) and zlib.
 *
 * - The plain Lua API natives hand on to Lua. Every native takes the lock of the state's root
 *   (a recursive mutex), so Lua runs on one Java thread at a time.
 * - A Java object in Lua is a table with a userdata holding a global reference under "__id__"
 *   and the metatable __LUA_JAVA_OBJECT_R (read-only binding) or __LUA_JAVA_OBJECT_RW. Reading a
 *   key that names a public method gives a function that calls LuaJavaAPI.invoke; other keys go
 *   to LuaJavaAPI.index, writes to LuaJavaAPI.newindex, collection to LuaJavaAPI.gc.
 * - invoke returns the values followed by true, or a message and false; false raises a Lua
 *   error, true is dropped. When invoke returns no values the call runs on a Java thread and the
 *   coroutine yields until resumeForCoroutine hands the values in.
 * - Java exceptions and the errors raised through _error/_LargError/_Ltyperror/_call become Lua
 *   errors only when control is back in the C function that Lua called, never across Java frames.
 */
#include <jni.h>
#include <lua.h>
#include <lauxlib.h>
#include <lualib.h>
#include <zlib.h>

#include <errno.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define JAVA_OBJECT_KEY "__id__"
#define JAVA_OBJECT_R "__LUA_JAVA_OBJECT_R"
#define JAVA_OBJECT_RW "__LUA_JAVA_OBJECT_RW"
#define JAVA_REF_MT "__LUA_JAVA_REF"
#define JAVA_METHODS "__LUA_JAVA_METHODS"
#define THREAD_TABLE "__LUA_THREAD_TABLE"

typedef struct {
    lua_State *L;
    pthread_mutex_t mutex;
    int refs;
    int closing;
} Root;

static JavaVM *jvm;
static int verbose;
static __thread int pending_error;

static jclass cLuaJavaAPI, cLuaAndroidAPI, cIndex, cNewIndex, cGC, cString, cObject, cClass, cMethod,
        cRuntimeException, cBoolean, cDouble;
static jmethodID mInvoke, mIndexD, mIndexO, mNewindexD, mNewindexO, mGc, mSetInterval, mClearInterval,
        mAsync, mJsonDecode, mJsonEncode, mAlert, mConfirm, mSpace, mRegistryGetService, mLoadAsset,
        mLoadFile, mAnimation, mBusy, mGetBytes, mStringInit, mToString, mGetClass, mGetMethods,
        mGetName, mClassGetName, mBooleanValueOf, mDoubleValueOf;
static jstring utf8Name;

#define S(p) ((lua_State *) (intptr_t) (p))

static Root *root_of(lua_State *L) {
    return L == NULL ? NULL : *(Root **) lua_getextraspace(L);
}

static void lock_state(lua_State *L) {
    Root *r = root_of(L);
    if (r != NULL) pthread_mutex_lock(&r->mutex);
}

static void unlock_state(lua_State *L) {
    Root *r = root_of(L);
    if (r != NULL) pthread_mutex_unlock(&r->mutex);
}

#define LOCK lua_State *L = S(luaState); lock_state(L)
#define UNLOCK unlock_state(L)

/* Natives that run one Lua expression on an int argument "index" with the state locked: without
 * a result (INDEX_CALL) or with an int result (INDEX_RESULT). */
#define INDEX_CALL(jname, expr) \
    JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1##jname(JNIEnv *env, jclass c, jlong luaState, jint index) { \
        (void) env; (void) c; LOCK; expr; UNLOCK; }
#define INDEX_RESULT(jname, expr) \
    JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1##jname(JNIEnv *env, jclass c, jlong luaState, jint index) { \
        (void) env; (void) c; LOCK; int r = (expr); UNLOCK; return r; }

/* Natives that hand one Java string, as UTF-8 (NULL for null), to a Lua call: without a result
 * (STRING_CALL) or with an int result (STRING_RESULT). */
#define STRING_CALL(jname, expr) \
    JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1##jname(JNIEnv *env, jclass c, jlong luaState, jstring str) { \
        (void) c; LOCK; char *s = utf8_of(env, str, NULL); expr; free(s); UNLOCK; }
#define STRING_RESULT(jname, expr) \
    JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1##jname(JNIEnv *env, jclass c, jlong luaState, jstring str) { \
        (void) c; LOCK; char *s = utf8_of(env, str, NULL); int r = (expr); free(s); UNLOCK; return r; }

static JNIEnv *java_env(void) {
    JNIEnv *env = NULL;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        (*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
    }
    return env;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) reserved;
    jvm = vm;
    return JNI_VERSION_1_6;
}

static jclass global_class(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (local == NULL) return NULL;
    jclass global = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return global;
}

/* Looks up the Java side once; it runs inside a native method of LuaState, so FindClass uses
 * LuaState's class loader. */
static int init_java(JNIEnv *env) {
    if (cLuaJavaAPI != NULL) return 1;
    cString = global_class(env, "java/lang/String");
    cObject = global_class(env, "java/lang/Object");
    cClass = global_class(env, "java/lang/Class");
    cMethod = global_class(env, "java/lang/reflect/Method");
    cRuntimeException = global_class(env, "java/lang/RuntimeException");
    cBoolean = global_class(env, "java/lang/Boolean");
    cDouble = global_class(env, "java/lang/Double");
    cIndex = global_class(env, "com/hp/eos/luajava/LuaTableCompatibleIndex");
    cNewIndex = global_class(env, "com/hp/eos/luajava/LuaTableCompatibleNewIndex");
    cGC = global_class(env, "com/hp/eos/luajava/LuaTableCompatibleGC");
    cLuaAndroidAPI = global_class(env, "com/hp/eos/luajava/LuaAndroidAPI");
    jclass api = global_class(env, "com/hp/eos/luajava/LuaJavaAPI");
    if (api == NULL || cLuaAndroidAPI == NULL || cIndex == NULL || cNewIndex == NULL || cGC == NULL) {
        return 0;
    }
    mGetBytes = (*env)->GetMethodID(env, cString, "getBytes", "(Ljava/lang/String;)[B");
    mStringInit = (*env)->GetMethodID(env, cString, "<init>", "([BLjava/lang/String;)V");
    mToString = (*env)->GetMethodID(env, cObject, "toString", "()Ljava/lang/String;");
    mGetClass = (*env)->GetMethodID(env, cObject, "getClass", "()Ljava/lang/Class;");
    mGetMethods = (*env)->GetMethodID(env, cClass, "getMethods", "()[Ljava/lang/reflect/Method;");
    mClassGetName = (*env)->GetMethodID(env, cClass, "getName", "()Ljava/lang/String;");
    mGetName = (*env)->GetMethodID(env, cMethod, "getName", "()Ljava/lang/String;");
    mBooleanValueOf = (*env)->GetStaticMethodID(env, cBoolean, "valueOf", "(Z)Ljava/lang/Boolean;");
    mDoubleValueOf = (*env)->GetStaticMethodID(env, cDouble, "valueOf", "(D)Ljava/lang/Double;");
    jstring name = (*env)->NewStringUTF(env, "UTF-8");
    utf8Name = (*env)->NewGlobalRef(env, name);
    (*env)->DeleteLocalRef(env, name);

    mInvoke = (*env)->GetStaticMethodID(env, api, "invoke", "(JLjava/lang/Object;Ljava/lang/String;)I");
    mIndexD = (*env)->GetStaticMethodID(env, api, "index", "(JLcom/hp/eos/luajava/LuaTableCompatibleIndex;D)I");
    mIndexO = (*env)->GetStaticMethodID(env, api, "index", "(JLcom/hp/eos/luajava/LuaTableCompatibleIndex;Ljava/lang/Object;)I");
    mNewindexD = (*env)->GetStaticMethodID(env, api, "newindex", "(JLcom/hp/eos/luajava/LuaTableCompatibleNewIndex;D)I");
    mNewindexO = (*env)->GetStaticMethodID(env, api, "newindex", "(JLcom/hp/eos/luajava/LuaTableCompatibleNewIndex;Ljava/lang/Object;)I");
    mGc = (*env)->GetStaticMethodID(env, api, "gc", "(JLcom/hp/eos/luajava/LuaTableCompatibleGC;)I");
    mSetInterval = (*env)->GetStaticMethodID(env, api, "setInterval", "(J)I");
    mClearInterval = (*env)->GetStaticMethodID(env, api, "clearInterval", "(J)I");
    mAsync = (*env)->GetStaticMethodID(env, api, "async", "(J)I");
    mJsonDecode = (*env)->GetStaticMethodID(env, api, "jsonDecode", "(J)I");
    mJsonEncode = (*env)->GetStaticMethodID(env, api, "jsonEncode", "(J)I");
    mAlert = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "alert", "(JI)I");
    mConfirm = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "confirm", "(JI)I");
    mSpace = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "space", "(J)I");
    mRegistryGetService = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "registryGetService", "(J)I");
    mLoadAsset = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "loadAsset", "(JLjava/lang/String;)[B");
    mLoadFile = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "loadFile", "(JLjava/lang/String;)[B");
    mAnimation = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "animation", "(J)I");
    mBusy = (*env)->GetStaticMethodID(env, cLuaAndroidAPI, "busy", "(J)I");
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 0;
    }
    cLuaJavaAPI = api;
    return 1;
}

/* ---------------------------------------------------------------- strings */

/* The UTF-8 bytes of s in a malloc'd, NUL-terminated buffer (NULL for a null string). */
static char *utf8_of(JNIEnv *env, jstring s, size_t *len) {
    if (s == NULL) return NULL;
    jbyteArray bytes = (*env)->CallObjectMethod(env, s, mGetBytes, utf8Name);
    if (bytes == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, bytes);
    char *buf = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) buf);
    buf[n] = 0;
    (*env)->DeleteLocalRef(env, bytes);
    if (len != NULL) *len = (size_t) n;
    return buf;
}

static jbyteArray byte_array(JNIEnv *env, const char *s, size_t len) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize) len);
    if (a != NULL && len > 0) (*env)->SetByteArrayRegion(env, a, 0, (jsize) len, (const jbyte *) s);
    return a;
}

static jstring java_string(JNIEnv *env, const char *s, size_t len) {
    if (s == NULL) return NULL;
    jbyteArray a = byte_array(env, s, len);
    jstring r = (*env)->NewObject(env, cString, mStringInit, a, utf8Name);
    (*env)->DeleteLocalRef(env, a);
    return r;
}

static jstring java_cstring(JNIEnv *env, const char *s) {
    return s == NULL ? NULL : java_string(env, s, strlen(s));
}

/* ---------------------------------------------------------------- errors */

static void throw_java(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, cRuntimeException != NULL ? cRuntimeException
            : (*env)->FindClass(env, "java/lang/RuntimeException"), message);
}

/* Called when control is back in a C function that Lua called: a Java exception, or an error
 * requested by Java through _error and friends, leaves the error value on top and returns 1. */
static int java_failed(lua_State *L, JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        jthrowable t = (*env)->ExceptionOccurred(env);
        (*env)->ExceptionClear(env);
        jstring text = (*env)->CallObjectMethod(env, t, mToString);
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        char *m = utf8_of(env, text, NULL);
        lua_pushstring(L, m != NULL ? m : "java exception");
        free(m);
        (*env)->DeleteLocalRef(env, text);
        (*env)->DeleteLocalRef(env, t);
        pending_error = 0;
        return 1;
    }
    if (pending_error) {
        pending_error = 0;
        return 1;
    }
    return 0;
}

static void clear_java(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* ---------------------------------------------------------------- java objects */

/* The Java object bound to the table (or ref userdata) at idx, as a local reference, or NULL. */
static jobject java_object_at(JNIEnv *env, lua_State *L, int idx) {
    jobject result = NULL;
    idx = lua_absindex(L, idx);
    if (lua_istable(L, idx)) {
        lua_pushstring(L, JAVA_OBJECT_KEY);
        lua_rawget(L, idx);
    } else {
        lua_pushvalue(L, idx);
    }
    if (lua_isuserdata(L, -1) && lua_getmetatable(L, -1)) {
        luaL_getmetatable(L, JAVA_REF_MT);
        int ours = lua_rawequal(L, -1, -2);
        lua_pop(L, 2);
        if (ours) {
            jobject *ref = (jobject *) lua_touserdata(L, -1);
            if (*ref != NULL) result = (*env)->NewLocalRef(env, *ref);
        }
    }
    lua_pop(L, 1);
    return result;
}

static int is_java_object(lua_State *L, int idx) {
    idx = lua_absindex(L, idx);
    if (!lua_istable(L, idx) || !lua_getmetatable(L, idx)) return 0;
    luaL_getmetatable(L, JAVA_OBJECT_R);
    int r = lua_rawequal(L, -1, -2);
    lua_pop(L, 1);
    if (!r) {
        luaL_getmetatable(L, JAVA_OBJECT_RW);
        r = lua_rawequal(L, -1, -2);
        lua_pop(L, 1);
    }
    lua_pop(L, 1);
    return r;
}

static void push_ref(JNIEnv *env, lua_State *L, jobject obj) {
    jobject *ref = (jobject *) lua_newuserdata(L, sizeof(jobject));
    *ref = obj == NULL ? NULL : (*env)->NewGlobalRef(env, obj);
    luaL_setmetatable(L, JAVA_REF_MT);
}

/* A key handed to index/newindex: a string, a boolean, or (other types) a Double of its number. */
static jobject java_key(JNIEnv *env, lua_State *L, int idx) {
    switch (lua_type(L, idx)) {
        case LUA_TSTRING: {
            size_t len;
            const char *s = lua_tolstring(L, idx, &len);
            return java_string(env, s, len);
        }
        case LUA_TBOOLEAN:
            return (*env)->CallStaticObjectMethod(env, cBoolean, mBooleanValueOf, (jboolean) lua_toboolean(L, idx));
        case LUA_TNUMBER:
            return (*env)->CallStaticObjectMethod(env, cDouble, mDoubleValueOf, (jdouble) lua_tonumber(L, idx));
        default:
            return NULL;
    }
}

/* The names LuaJavaAPI.invoke tries for a Lua method name, in its order. */
static int method_candidates(const char *name, char out[5][256]) {
    int n = 0;
    snprintf(out[n++], 256, "_COROUTINE_%s", name);
    snprintf(out[n++], 256, "_LUA_%s", name);
    if (strchr(name, '_') != NULL) {
        char camel[256];
        snprintf(camel, sizeof camel, "%s", name);
        size_t start = 0;
        for (;;) {
            char *p = strchr(camel + start, '_');
            if (p == NULL || p == camel) break;
            start = (size_t) (p - camel);
            if (p[1] == 0) break;
            p[1] = (char) ((p[1] >= 'a' && p[1] <= 'z') ? p[1] - 32 : p[1]);
            memmove(p, p + 1, strlen(p + 1) + 1);
        }
        snprintf(out[n++], 256, "_LUA_%s", camel);
        snprintf(out[n++], 256, "%s", camel);
    }
    snprintf(out[n++], 256, "%s", name);
    return n;
}

/* Whether obj's class has a public method that invoke would call for name; cached per class. */
static int has_method(JNIEnv *env, lua_State *L, jobject obj, const char *name) {
    jclass cls = (*env)->CallObjectMethod(env, obj, mGetClass);
    jstring cname = (*env)->CallObjectMethod(env, cls, mClassGetName);
    char *cn = utf8_of(env, cname, NULL);
    (*env)->DeleteLocalRef(env, cname);
    lua_getfield(L, LUA_REGISTRYINDEX, JAVA_METHODS);
    lua_pushfstring(L, "%s#%s", cn != NULL ? cn : "?", name);
    free(cn);
    lua_pushvalue(L, -1);
    lua_rawget(L, -3);
    if (!lua_isnil(L, -1)) {
        int r = lua_toboolean(L, -1);
        lua_pop(L, 3);
        (*env)->DeleteLocalRef(env, cls);
        return r;
    }
    lua_pop(L, 1);
    char candidates[5][256];
    int count = method_candidates(name, candidates);
    int found = 0;
    jobjectArray methods = (*env)->CallObjectMethod(env, cls, mGetMethods);
    if (methods != NULL) {
        jsize n = (*env)->GetArrayLength(env, methods);
        for (jsize i = 0; i < n && !found; i++) {
            jobject m = (*env)->GetObjectArrayElement(env, methods, i);
            jstring mname = (*env)->CallObjectMethod(env, m, mGetName);
            const char *s = (*env)->GetStringUTFChars(env, mname, NULL);
            for (int c = 0; c < count; c++) {
                if (strcmp(s, candidates[c]) == 0) {
                    found = 1;
                    break;
                }
            }
            (*env)->ReleaseStringUTFChars(env, mname, s);
            (*env)->DeleteLocalRef(env, mname);
            (*env)->DeleteLocalRef(env, m);
        }
        (*env)->DeleteLocalRef(env, methods);
    }
    clear_java(env);
    (*env)->DeleteLocalRef(env, cls);
    lua_pushboolean(L, found);
    lua_rawset(L, -3);
    lua_pop(L, 1);
    return found;
}

/* The n values on top came from invoke: drop a trailing true, raise the message before a trailing
 * false. */
static int invoke_results(lua_State *L, int n) {
    if (n > 0 && lua_type(L, -1) == LUA_TBOOLEAN) {
        if (!lua_toboolean(L, -1)) {
            lua_pop(L, 1);
            return lua_error(L);
        }
        lua_pop(L, 1);
        return n - 1;
    }
    return n;
}

/* ctx is the stack top when the call yielded; the values handed to resume lie above it. */
static int method_continue(lua_State *L, int status, lua_KContext ctx) {
    (void) status;
    return invoke_results(L, lua_gettop(L) - (int) ctx);
}

/* index or newindex for the key at 2: by number, or by its Java key. */
static jint call_index(JNIEnv *env, lua_State *L, jmethodID byNumber, jmethodID byKey, jobject obj) {
    pending_error = 0;
    if (lua_type(L, 2) == LUA_TNUMBER) {
        return (*env)->CallStaticIntMethod(env, cLuaJavaAPI, byNumber, (jlong) (intptr_t) L, obj, (jdouble) lua_tonumber(L, 2));
    }
    jobject key = java_key(env, L, 2);
    jint n = (*env)->CallStaticIntMethod(env, cLuaJavaAPI, byKey, (jlong) (intptr_t) L, obj, key);
    (*env)->DeleteLocalRef(env, key);
    return n;
}

/* obj:method(...) - upvalue 1 is the method name. */
static int l_method(lua_State *L) {
    JNIEnv *env = java_env();
    const char *name = lua_tostring(L, lua_upvalueindex(1));
    jobject obj = java_object_at(env, L, 1);
    if (obj == NULL) {
        return luaL_error(L, "method '%s' needs its object as first argument (call it with ':')", name);
    }
    jstring jname = java_cstring(env, name);
    pending_error = 0;
    jint n = (*env)->CallStaticIntMethod(env, cLuaJavaAPI, mInvoke, (jlong) (intptr_t) L, obj, jname);
    (*env)->DeleteLocalRef(env, jname);
    (*env)->DeleteLocalRef(env, obj);
    if (java_failed(L, env)) return lua_error(L);
    if (n == 0 && lua_isyieldable(L)) {
        /* the call goes on on a Java thread; its values come with the next resume */
        return lua_yieldk(L, 0, (lua_KContext) lua_gettop(L), method_continue);
    }
    return invoke_results(L, n);
}

static int l_index(lua_State *L) {
    JNIEnv *env = java_env();
    jobject obj = java_object_at(env, L, 1);
    if (obj == NULL) return 0;
    if (lua_type(L, 2) == LUA_TSTRING && has_method(env, L, obj, lua_tostring(L, 2))) {
        (*env)->DeleteLocalRef(env, obj);
        lua_pushvalue(L, 2);
        lua_pushcclosure(L, l_method, 1);
        return 1;
    }
    if (!(*env)->IsInstanceOf(env, obj, cIndex)) {
        (*env)->DeleteLocalRef(env, obj);
        return 0;
    }
    int top = lua_gettop(L);
    jint n = call_index(env, L, mIndexD, mIndexO, obj);
    (*env)->DeleteLocalRef(env, obj);
    if (java_failed(L, env)) return lua_error(L);
    return lua_gettop(L) - top < n ? lua_gettop(L) - top : n;
}

static int l_newindex(lua_State *L) {
    JNIEnv *env = java_env();
    lua_settop(L, 3);
    jobject obj = java_object_at(env, L, 1);
    if (obj != NULL && (*env)->IsInstanceOf(env, obj, cNewIndex)) {
        jint handled = call_index(env, L, mNewindexD, mNewindexO, obj);
        (*env)->DeleteLocalRef(env, obj);
        if (java_failed(L, env)) return lua_error(L);
        lua_settop(L, 3);
        if (handled) return 0;
    } else if (obj != NULL) {
        (*env)->DeleteLocalRef(env, obj);
    }
    lua_rawset(L, 1);
    return 0;
}

static int l_tostring(lua_State *L) {
    JNIEnv *env = java_env();
    jobject obj = java_object_at(env, L, 1);
    if (obj == NULL) {
        lua_pushstring(L, "java object (released)");
        return 1;
    }
    jstring text = (*env)->CallObjectMethod(env, obj, mToString);
    (*env)->DeleteLocalRef(env, obj);
    if (java_failed(L, env)) return lua_error(L);
    size_t len = 0;
    char *s = utf8_of(env, text, &len);
    lua_pushlstring(L, s != NULL ? s : "null", s != NULL ? len : 4);
    free(s);
    (*env)->DeleteLocalRef(env, text);
    return 1;
}

/* __gc of the userdata that holds the global reference. */
static int l_refgc(lua_State *L) {
    jobject *ref = (jobject *) lua_touserdata(L, 1);
    if (ref != NULL && *ref != NULL) {
        JNIEnv *env = java_env();
        if ((*env)->IsInstanceOf(env, *ref, cGC)) {
            (*env)->CallStaticIntMethod(env, cLuaJavaAPI, mGc, (jlong) (intptr_t) L, *ref);
            clear_java(env);
        }
        (*env)->DeleteGlobalRef(env, *ref);
        *ref = NULL;
    }
    return 0;
}

/* A LuaJavaClosure pushed as a function; upvalue 1 holds its reference. */
static int l_closure(lua_State *L) {
    JNIEnv *env = java_env();
    jobject *ref = (jobject *) lua_touserdata(L, lua_upvalueindex(1));
    if (ref == NULL || *ref == NULL) return 0;
    jstring empty = java_cstring(env, "");
    pending_error = 0;
    jint n = (*env)->CallStaticIntMethod(env, cLuaJavaAPI, mInvoke, (jlong) (intptr_t) L, *ref, empty);
    (*env)->DeleteLocalRef(env, empty);
    if (java_failed(L, env)) return lua_error(L);
    return n;
}

/* ---------------------------------------------------------------- global functions */

static int api_results(lua_State *L, int n) {
    /* the convention of the API functions: a message and false on a wrong call */
    if (n == 2 && lua_type(L, -1) == LUA_TBOOLEAN && !lua_toboolean(L, -1)) {
        lua_pop(L, 1);
        return lua_error(L);
    }
    return n;
}

static int call_api(lua_State *L, jclass cls, jmethodID m) {
    JNIEnv *env = java_env();
    pending_error = 0;
    jint n = (*env)->CallStaticIntMethod(env, cls, m, (jlong) (intptr_t) L);
    if (java_failed(L, env)) return lua_error(L);
    return api_results(L, n);
}

static int api_continue(lua_State *L, int status, lua_KContext ctx) {
    (void) status;
    return lua_gettop(L) - (int) ctx;
}

/* alert and confirm answer later; a coroutine waits for the answer. */
static int call_dialog(lua_State *L, jmethodID m) {
    JNIEnv *env = java_env();
    int co = lua_isyieldable(L);
    pending_error = 0;
    jint n = (*env)->CallStaticIntMethod(env, cLuaAndroidAPI, m, (jlong) (intptr_t) L, (jint) co);
    if (java_failed(L, env)) return lua_error(L);
    if (n == 0 && co) return lua_yieldk(L, 0, (lua_KContext) lua_gettop(L), api_continue);
    return api_results(L, n);
}

static int l_setInterval(lua_State *L) { return call_api(L, cLuaJavaAPI, mSetInterval); }
static int l_clearInterval(lua_State *L) { return call_api(L, cLuaJavaAPI, mClearInterval); }
static int l_async(lua_State *L) { return call_api(L, cLuaJavaAPI, mAsync); }
static int l_jsonDecode(lua_State *L) { return call_api(L, cLuaJavaAPI, mJsonDecode); }
static int l_jsonEncode(lua_State *L) { return call_api(L, cLuaJavaAPI, mJsonEncode); }
static int l_space(lua_State *L) { return call_api(L, cLuaAndroidAPI, mSpace); }
static int l_registryGetService(lua_State *L) { return call_api(L, cLuaAndroidAPI, mRegistryGetService); }
static int l_animation(lua_State *L) { return call_api(L, cLuaAndroidAPI, mAnimation); }
static int l_busy(lua_State *L) { return call_api(L, cLuaAndroidAPI, mBusy); }
static int l_alert(lua_State *L) { return call_dialog(L, mAlert); }
static int l_confirm(lua_State *L) { return call_dialog(L, mConfirm); }

/* Bytes of a file through the sandbox (file cache, prepackage) or the APK assets; NULL if none. */
static char *load_bytes(lua_State *L, jmethodID m, const char *filename, size_t *len) {
    JNIEnv *env = java_env();
    jstring name = java_cstring(env, filename);
    jbyteArray bytes = (*env)->CallStaticObjectMethod(env, cLuaAndroidAPI, m, (jlong) (intptr_t) L, name);
    (*env)->DeleteLocalRef(env, name);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    if (bytes == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, bytes);
    if (n == 0) {
        (*env)->DeleteLocalRef(env, bytes);
        return NULL;
    }
    char *buf = malloc((size_t) n);
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *) buf);
    (*env)->DeleteLocalRef(env, bytes);
    *len = (size_t) n;
    return buf;
}

/* package.searchers entry: the templates of package.path read through the sandbox, then the
 * module as an asset ("a.b" -> "a/b.lua"). */
static int l_searcher(lua_State *L) {
    const char *name = luaL_checkstring(L, 1);
    const char *module = luaL_gsub(L, name, ".", LUA_DIRSEP);
    lua_getglobal(L, "package");
    lua_getfield(L, -1, "path");
    const char *path = lua_tostring(L, -1);
    luaL_Buffer tried;
    luaL_buffinit(L, &tried);
    while (path != NULL && *path) {
        const char *end = strchr(path, ';');
        size_t tlen = end != NULL ? (size_t) (end - path) : strlen(path);
        if (tlen > 0) {
            lua_pushlstring(L, path, tlen);
            const char *filename = luaL_gsub(L, lua_tostring(L, -1), "?", module);
            size_t len = 0;
            char *buf = load_bytes(L, mLoadFile, filename, &len);
            if (buf != NULL) {
                lua_pushfstring(L, "@%s", filename);
                int st = luaL_loadbuffer(L, buf, len, lua_tostring(L, -1));
                free(buf);
                if (st != LUA_OK) {
                    return luaL_error(L, "error loading module '%s' from file '%s':\n\t%s", name, filename, lua_tostring(L, -1));
                }
                lua_pushstring(L, filename);
                return 2;
            }
            lua_pop(L, 2);
        }
        path = end != NULL ? end + 1 : NULL;
    }
    lua_pushfstring(L, "%s.lua", module);
    const char *asset = lua_tostring(L, -1);
    size_t len = 0;
    char *buf = load_bytes(L, mLoadAsset, asset, &len);
    if (buf != NULL) {
        int st = luaL_loadbuffer(L, buf, len, lua_pushfstring(L, "@%s", asset));
        free(buf);
        if (st != LUA_OK) {
            return luaL_error(L, "error loading module '%s' from asset '%s':\n\t%s", name, asset, lua_tostring(L, -1));
        }
        lua_pushstring(L, asset);
        return 2;
    }
    lua_pushfstring(L, "\n\tno sandbox file or asset for '%s'", name);
    return 1;
}

static void install_searcher(lua_State *L) {
    lua_getglobal(L, "package");
    if (lua_istable(L, -1)) {
        lua_getfield(L, -1, "searchers");
        if (lua_istable(L, -1)) {
            lua_Integer n = (lua_Integer) lua_rawlen(L, -1);
            int present = 0;
            for (lua_Integer i = 1; i <= n; i++) {
                lua_rawgeti(L, -1, i);
                if (lua_tocfunction(L, -1) == l_searcher) present = 1;
                lua_pop(L, 1);
            }
            if (!present) {
                /* after the preload searcher, before the file searchers */
                for (lua_Integer i = n; i >= 2; i--) {
                    lua_rawgeti(L, -1, i);
                    lua_rawseti(L, -2, i + 1);
                }
                lua_pushcfunction(L, l_searcher);
                lua_rawseti(L, -2, 2);
            }
        }
        lua_pop(L, 1);
    }
    lua_pop(L, 1);
}

static void new_object_metatable(lua_State *L, const char *name, int writable) {
    luaL_newmetatable(L, name);
    lua_pushcfunction(L, l_index);
    lua_setfield(L, -2, "__index");
    if (writable) {
        lua_pushcfunction(L, l_newindex);
        lua_setfield(L, -2, "__newindex");
    }
    lua_pushcfunction(L, l_tostring);
    lua_setfield(L, -2, "__tostring");
    lua_pop(L, 1);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState_luajava_1open(JNIEnv *env, jclass c, jlong luaState) {
    (void) c;
    LOCK;
    if (!init_java(env)) {
        UNLOCK;
        if (!(*env)->ExceptionCheck(env)) throw_java(env, "LuaJavaLib: Java side of the Lua bridge not found");
        return;
    }
    new_object_metatable(L, JAVA_OBJECT_R, 0);
    new_object_metatable(L, JAVA_OBJECT_RW, 1);
    luaL_newmetatable(L, JAVA_REF_MT);
    lua_pushcfunction(L, l_refgc);
    lua_setfield(L, -2, "__gc");
    lua_pop(L, 1);
    lua_newtable(L);
    lua_setfield(L, LUA_REGISTRYINDEX, JAVA_METHODS);
    lua_newtable(L);
    lua_newtable(L);
    lua_pushstring(L, "k");
    lua_setfield(L, -2, "__mode");
    lua_setmetatable(L, -2);
    lua_setfield(L, LUA_REGISTRYINDEX, THREAD_TABLE);

    /* Globals named after the Java entry points they call, the names those entry points give
     * themselves in their messages ("setInterval requires function ...", "busy requires ..."). */
    static const luaL_Reg globals[] = {
            {"setInterval", l_setInterval},
            {"clearInterval", l_clearInterval},
            {"async", l_async},
            {"jsonDecode", l_jsonDecode},
            {"jsonEncode", l_jsonEncode},
            {"alert", l_alert},
            {"confirm", l_confirm},
            {"space", l_space},
            {"registryGetService", l_registryGetService},
            {"animation", l_animation},
            {"busy", l_busy},
            {NULL, NULL}};
    lua_pushglobaltable(L);
    luaL_setfuncs(L, globals, 0);
    lua_pop(L, 1);
    install_searcher(L);
    UNLOCK;
}

/* ---------------------------------------------------------------- state */

static int panic(lua_State *L) {
    fprintf(stderr, "LuaJavaLib: unprotected error: %s\n", lua_tostring(L, -1));
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_hp_eos_luajava_LuaState__1open(JNIEnv *env, jclass c) {
    (void) env;
    (void) c;
    lua_State *L = luaL_newstate();
    if (L == NULL) return 0;
    Root *r = calloc(1, sizeof(Root));
    pthread_mutexattr_t attr;
    pthread_mutexattr_init(&attr);
    pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&r->mutex, &attr);
    pthread_mutexattr_destroy(&attr);
    r->L = L;
    *(Root **) lua_getextraspace(L) = r;
    lua_atpanic(L, panic);
    /* No Java caller opens the standard libraries, and AppSandbox reads package.path right
     * after new LuaState(): a new state comes with them. */
    luaL_openlibs(L);
    return (jlong) (intptr_t) L;
}

static void close_root(Root *r) {
    lua_close(r->L);
    r->L = NULL;
    pthread_mutex_unlock(&r->mutex);
    pthread_mutex_destroy(&r->mutex);
    free(r);
}

/* With the root locked: closes the state once it is closing and no reference is left, else unlocks. */
static void close_if_unused(Root *r) {
    if (r->refs <= 0 && r->closing) {
        close_root(r);
    } else {
        pthread_mutex_unlock(&r->mutex);
    }
}

/* The state is closed now, or when the last reference taken with _incrRef is dropped. */
JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1close(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    if (luaState == 0) return;
    Root *r = root_of(S(luaState));
    pthread_mutex_lock(&r->mutex);
    r->closing = 1;
    close_if_unused(r);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1incrRef(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    Root *r = root_of(S(luaState));
    pthread_mutex_lock(&r->mutex);
    r->refs++;
    pthread_mutex_unlock(&r->mutex);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1decrRef(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    Root *r = root_of(S(luaState));
    pthread_mutex_lock(&r->mutex);
    r->refs--;
    close_if_unused(r);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1lock(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    lock_state(S(luaState));
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1unlock(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    unlock_state(S(luaState));
}

JNIEXPORT jlong JNICALL Java_com_hp_eos_luajava_LuaState__1rootState(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    Root *r = root_of(S(luaState));
    return r == NULL ? luaState : (jlong) (intptr_t) r->L;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1canCoroutine(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    return lua_isyieldable(S(luaState));
}

/* registry.__LUA_THREAD_TABLE[thread l] = value at index of from */
JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1bindThreadTable(JNIEnv *env, jclass c, jlong l, jlong from, jint index) {
    (void) env;
    (void) c;
    lua_State *L = S(l);
    lua_State *F = S(from);
    lock_state(L);
    int idx = lua_absindex(F, index);
    lua_getfield(F, LUA_REGISTRYINDEX, THREAD_TABLE);
    lua_pushthread(L);
    lua_xmove(L, F, 1);
    lua_pushvalue(F, idx);
    lua_rawset(F, -3);
    lua_pop(F, 1);
    unlock_state(L);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1unbindThreadTable(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    LOCK;
    lua_getfield(L, LUA_REGISTRYINDEX, THREAD_TABLE);
    if (lua_istable(L, -1)) {
        lua_pushthread(L);
        lua_pushnil(L);
        lua_rawset(L, -3);
    }
    lua_pop(L, 1);
    UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1setGlobalVerbose(JNIEnv *env, jclass c, jlong v) {
    (void) env;
    (void) c;
    verbose = v != 0;
}

/* The container has no native networking, so proxy and DNS settings are only noted. */
JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1setProxy(JNIEnv *env, jclass c, jstring host, jlong port) {
    (void) c;
    if (verbose) {
        char *h = utf8_of(env, host, NULL);
        fprintf(stderr, "LuaJavaLib: proxy %s:%ld\n", h != NULL ? h : "(none)", (long) port);
        free(h);
    }
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1setDNSServers(JNIEnv *env, jclass c, jstring servers) {
    (void) c;
    if (verbose) {
        char *s = utf8_of(env, servers, NULL);
        fprintf(stderr, "LuaJavaLib: dns %s\n", s != NULL ? s : "(none)");
        free(s);
    }
}

/* ---------------------------------------------------------------- libraries */

static void open_lib(lua_State *L, const char *name, lua_CFunction f) {
    luaL_requiref(L, name, f, 1);
    lua_pop(L, 1);
}

#define OPEN_LIB(jname, lname, f) \
    JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1##jname(JNIEnv *env, jclass c, jlong luaState) { \
        (void) env; (void) c; LOCK; open_lib(L, lname, f); UNLOCK; }

OPEN_LIB(openBase, "_G", luaopen_base)
OPEN_LIB(openString, LUA_STRLIBNAME, luaopen_string)
OPEN_LIB(openOs, LUA_OSLIBNAME, luaopen_os)
OPEN_LIB(openTable, LUA_TABLIBNAME, luaopen_table)
OPEN_LIB(openMath, LUA_MATHLIBNAME, luaopen_math)
OPEN_LIB(openDebug, LUA_DBLIBNAME, luaopen_debug)
OPEN_LIB(openIo, LUA_IOLIBNAME, luaopen_io)

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1openPackage(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    LOCK;
    open_lib(L, LUA_LOADLIBNAME, luaopen_package);
    install_searcher(L);
    UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1openLibs(JNIEnv *env, jclass c, jlong luaState) {
    (void) env;
    (void) c;
    LOCK;
    luaL_openlibs(L);
    install_searcher(L);
    UNLOCK;
}

/* ---------------------------------------------------------------- push */

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushNil(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; lua_pushnil(L); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushLightUserdata(JNIEnv *env, jclass c, jlong luaState, jlong w) {
    (void) env; (void) c;
    LOCK; lua_pushlightuserdata(L, (void *) (intptr_t) w); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushBoolean(JNIEnv *env, jclass c, jlong luaState, jint b) {
    (void) env; (void) c;
    LOCK; lua_pushboolean(L, b); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushNumber(JNIEnv *env, jclass c, jlong luaState, jdouble n) {
    (void) env; (void) c;
    LOCK; lua_pushnumber(L, n); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushInteger(JNIEnv *env, jclass c, jlong luaState, jint n) {
    (void) env; (void) c;
    LOCK; lua_pushinteger(L, n); UNLOCK;
}

/* The table on top gets obj under "__id__" and the object metatable. */
static void bind_object(JNIEnv *env, lua_State *L, jobject obj, const char *mt) {
    if (!lua_istable(L, -1)) lua_newtable(L);
    lua_pushstring(L, JAVA_OBJECT_KEY);
    push_ref(env, L, obj);
    lua_rawset(L, -3);
    luaL_setmetatable(L, mt);
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1bindJavaObjectR(JNIEnv *env, jclass c, jlong luaState, jobject obj) {
    (void) c;
    LOCK; bind_object(env, L, obj, JAVA_OBJECT_R); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1bindJavaObjectRW(JNIEnv *env, jclass c, jlong luaState, jobject obj) {
    (void) c;
    LOCK; bind_object(env, L, obj, JAVA_OBJECT_RW); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushString__J_3BI(JNIEnv *env, jclass c, jlong luaState, jbyteArray buffer, jint len) {
    (void) c;
    LOCK;
    jbyte *b = (*env)->GetByteArrayElements(env, buffer, NULL);
    lua_pushlstring(L, (const char *) b, (size_t) len);
    (*env)->ReleaseByteArrayElements(env, buffer, b, JNI_ABORT);
    UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushString__JLjava_lang_String_2(JNIEnv *env, jclass c, jlong luaState, jstring s) {
    (void) c;
    LOCK;
    size_t len = 0;
    char *buf = utf8_of(env, s, &len);
    if (buf == NULL) lua_pushnil(L); else lua_pushlstring(L, buf, len);
    free(buf);
    UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushJavaClosure(JNIEnv *env, jclass c, jlong luaState, jobject obj) {
    (void) c;
    LOCK;
    push_ref(env, L, obj);
    lua_pushcclosure(L, l_closure, 1);
    UNLOCK;
}

INDEX_CALL(pushValue, lua_pushvalue(L, index))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1pushThread(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; lua_pushthread(L); UNLOCK;
}

/* ---------------------------------------------------------------- tables */

/* Metamethods may run Lua code, so tables with a metatable are read and written in protected
 * mode; on an error the message is printed and a read gives nil. */
static int protected_table_op(lua_State *L, lua_CFunction f, int nargs, int nres) {
    lua_pushcfunction(L, f);
    lua_insert(L, -(nargs + 1));
    int st = lua_pcall(L, nargs, nres, 0);
    if (st != LUA_OK) {
        fprintf(stderr, "LuaJavaLib: %s\n", lua_tostring(L, -1));
        lua_pop(L, 1);
        if (nres > 0) lua_pushnil(L);
    }
    return st;
}

static int op_gettable(lua_State *L) { lua_gettable(L, 1); return 1; }
static int op_settable(lua_State *L) { lua_settable(L, 1); return 0; }

/* t[k] for the table at absolute index t and the key on top (set 0), or t[k] = v for the key
 * and the value on top (set 1). */
static void table_op(lua_State *L, int t, int set) {
    if (lua_getmetatable(L, t)) {
        lua_pop(L, 1);
        lua_pushvalue(L, t);
        lua_insert(L, set ? -3 : -2);
        protected_table_op(L, set ? op_settable : op_gettable, set ? 3 : 2, set ? 0 : 1);
    } else if (set) {
        lua_settable(L, t);
    } else {
        lua_gettable(L, t);
    }
}

/* t[k] (set 0), or t[k] = v for the value on top (set 1), for the field name k. */
static void field_op(JNIEnv *env, lua_State *L, int index, jstring k, int set) {
    int t = lua_absindex(L, index);
    char *key = utf8_of(env, k, NULL);
    lua_pushstring(L, key);
    free(key);
    if (set) lua_insert(L, -2);
    table_op(L, t, set);
}

INDEX_CALL(getTable, table_op(L, lua_absindex(L, index), 0))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1getField(JNIEnv *env, jclass c, jlong luaState, jint index, jstring k) {
    (void) c;
    LOCK; field_op(env, L, index, k, 0); UNLOCK;
}

INDEX_CALL(rawGet, lua_rawget(L, index))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1rawGetI(JNIEnv *env, jclass c, jlong luaState, jint index, jint n) {
    (void) env; (void) c;
    LOCK; lua_rawgeti(L, index, n); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1newTable(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; lua_newtable(L); UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1createTable(JNIEnv *env, jclass c, jlong luaState, jint narr, jint nrec) {
    (void) env; (void) c;
    LOCK; lua_createtable(L, narr, nrec); UNLOCK;
}

INDEX_RESULT(getMetaTable, lua_getmetatable(L, index))
STRING_CALL(getGlobal, lua_getglobal(L, s))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1getupvalue(JNIEnv *env, jclass c, jlong luaState, jint funcindex, jint n) {
    (void) env; (void) c;
    LOCK;
    if (lua_getupvalue(L, funcindex, n) == NULL) lua_pushnil(L);
    UNLOCK;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1setupvalue(JNIEnv *env, jclass c, jlong luaState, jint funcindex, jint n) {
    (void) env; (void) c;
    LOCK;
    if (lua_setupvalue(L, funcindex, n) == NULL) lua_pop(L, 1);
    UNLOCK;
}

INDEX_CALL(setTable, table_op(L, lua_absindex(L, index), 1))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1setField(JNIEnv *env, jclass c, jlong luaState, jint index, jstring k) {
    (void) c;
    LOCK; field_op(env, L, index, k, 1); UNLOCK;
}

INDEX_CALL(rawSet, lua_rawset(L, index))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1rawSetI(JNIEnv *env, jclass c, jlong luaState, jint index, jint n) {
    (void) env; (void) c;
    LOCK; lua_rawseti(L, index, n); UNLOCK;
}

STRING_CALL(setGlobal, lua_setglobal(L, s))
INDEX_RESULT(setMetaTable, lua_setmetatable(L, index))

JNIEXPORT jlong JNICALL Java_com_hp_eos_luajava_LuaState__1newThread(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; lua_State *T = lua_newthread(L); UNLOCK;
    return (jlong) (intptr_t) T;
}

INDEX_RESULT(next, lua_next(L, index))

/* ---------------------------------------------------------------- errors and checks */

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1error(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c; (void) luaState;
    pending_error = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LargError(JNIEnv *env, jclass c, jlong luaState, jint narg, jstring extramsg) {
    (void) c;
    LOCK;
    char *m = utf8_of(env, extramsg, NULL);
    lua_pushfstring(L, "bad argument #%d (%s)", narg, m != NULL ? m : "");
    free(m);
    pending_error = 1;
    UNLOCK;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1Ltyperror(JNIEnv *env, jclass c, jlong luaState, jint arg, jstring tname) {
    (void) c;
    LOCK;
    char *t = utf8_of(env, tname, NULL);
    lua_pushfstring(L, "bad argument #%d (%s expected, got %s)", arg, t != NULL ? t : "?", luaL_typename(L, arg));
    free(t);
    pending_error = 1;
    UNLOCK;
    return 0;
}

static void arg_error(JNIEnv *env, lua_State *L, int arg, const char *expected) {
    char message[200];
    snprintf(message, sizeof message, "bad argument #%d (%s expected, got %s)", arg, expected, luaL_typename(L, arg));
    throw_java(env, message);
}

/* The number at arg, or def when opt and arg is none or nil; a Java exception when it is no number. */
static lua_Number number_arg(JNIEnv *env, lua_State *L, int arg, int opt, lua_Number def) {
    if (opt && lua_isnoneornil(L, arg)) return def;
    int isnum = 0;
    lua_Number n = lua_tonumberx(L, arg, &isnum);
    if (!isnum) arg_error(env, L, arg, "number");
    return n;
}

/* Sets *out to the string or number at idx as a Java string and returns 1; 0 for other types. */
static int string_at(JNIEnv *env, lua_State *L, int idx, jstring *out) {
    if (lua_type(L, idx) != LUA_TSTRING && lua_type(L, idx) != LUA_TNUMBER) return 0;
    size_t len;
    const char *str = lua_tolstring(L, idx, &len);
    *out = java_string(env, str, len);
    return 1;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckAny(JNIEnv *env, jclass c, jlong luaState, jint narg) {
    (void) c;
    LOCK;
    if (lua_type(L, narg) == LUA_TNONE) arg_error(env, L, narg, "value");
    UNLOCK;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckInteger(JNIEnv *env, jclass c, jlong luaState, jint narg) {
    (void) c;
    LOCK; lua_Number n = number_arg(env, L, narg, 0, 0); UNLOCK;
    return (jint) n;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckStack(JNIEnv *env, jclass c, jlong luaState, jint sz, jstring msg) {
    (void) c;
    LOCK;
    if (!lua_checkstack(L, sz)) {
        char *m = utf8_of(env, msg, NULL);
        char message[200];
        snprintf(message, sizeof message, "stack overflow (%s)", m != NULL ? m : "");
        free(m);
        throw_java(env, message);
    }
    UNLOCK;
}

JNIEXPORT jstring JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckString(JNIEnv *env, jclass c, jlong luaState, jint narg) {
    (void) c;
    LOCK;
    jstring r = NULL;
    if (!string_at(env, L, narg, &r)) arg_error(env, L, narg, "string");
    UNLOCK;
    return r;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckType(JNIEnv *env, jclass c, jlong luaState, jint narg, jint t) {
    (void) c;
    LOCK;
    if (lua_type(L, narg) != t) arg_error(env, L, narg, lua_typename(L, t));
    UNLOCK;
}

INDEX_RESULT(Lref, luaL_ref(L, index))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1LunRef(JNIEnv *env, jclass c, jlong luaState, jint t, jint ref) {
    (void) env; (void) c;
    LOCK; luaL_unref(L, t, ref); UNLOCK;
}

JNIEXPORT jdouble JNICALL Java_com_hp_eos_luajava_LuaState__1LcheckNumber(JNIEnv *env, jclass c, jlong luaState, jint arg) {
    (void) c;
    LOCK; lua_Number n = number_arg(env, L, arg, 0, 0); UNLOCK;
    return n;
}

JNIEXPORT jstring JNICALL Java_com_hp_eos_luajava_LuaState__1LoptString(JNIEnv *env, jclass c, jlong luaState, jint narg, jstring d) {
    (void) c;
    LOCK;
    jstring r = d;
    if (!lua_isnoneornil(L, narg) && !string_at(env, L, narg, &r)) arg_error(env, L, narg, "string");
    UNLOCK;
    return r;
}

JNIEXPORT jdouble JNICALL Java_com_hp_eos_luajava_LuaState__1LoptNumber(JNIEnv *env, jclass c, jlong luaState, jint arg, jdouble def) {
    (void) c;
    LOCK; lua_Number n = number_arg(env, L, arg, 1, def); UNLOCK;
    return n;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LoptInteger(JNIEnv *env, jclass c, jlong luaState, jint arg, jint def) {
    (void) c;
    LOCK; lua_Number n = number_arg(env, L, arg, 1, def); UNLOCK;
    return (jint) n;
}

/* ---------------------------------------------------------------- load and run */

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LloadBuffer(JNIEnv *env, jclass c, jlong luaState, jbyteArray buff, jlong sz, jstring name) {
    (void) c;
    LOCK;
    char *n = utf8_of(env, name, NULL);
    jbyte *b = (*env)->GetByteArrayElements(env, buff, NULL);
    int r = luaL_loadbuffer(L, (const char *) b, (size_t) sz, n);
    (*env)->ReleaseByteArrayElements(env, buff, b, JNI_ABORT);
    free(n);
    UNLOCK;
    return r;
}

STRING_RESULT(LloadString, luaL_loadstring(L, s != NULL ? s : ""))
STRING_RESULT(LloadFile, luaL_loadfile(L, s))
STRING_RESULT(LdoFile, luaL_dofile(L, s))
STRING_RESULT(LdoString, luaL_dostring(L, s != NULL ? s : ""))

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LcallMeta(JNIEnv *env, jclass c, jlong luaState, jint obj, jstring e) {
    (void) c;
    LOCK;
    char *ev = utf8_of(env, e, NULL);
    int r = 0;
    obj = lua_absindex(L, obj);
    if (luaL_getmetafield(L, obj, ev) != LUA_TNIL) {
        lua_pushvalue(L, obj);
        if (lua_pcall(L, 1, 1, 0) != LUA_OK) {
            pending_error = 1;
        }
        r = 1;
    }
    free(ev);
    UNLOCK;
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1LgetMetaField(JNIEnv *env, jclass c, jlong luaState, jint obj, jstring e) {
    (void) c;
    LOCK;
    char *ev = utf8_of(env, e, NULL);
    int r = luaL_getmetafield(L, obj, ev) != LUA_TNIL;
    free(ev);
    UNLOCK;
    return r;
}

STRING_CALL(LgetMetatable, luaL_getmetatable(L, s))
STRING_RESULT(LnewMetatable, luaL_newmetatable(L, s))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1Lwhere(JNIEnv *env, jclass c, jlong luaState, jint level) {
    (void) env; (void) c;
    LOCK; luaL_where(L, level); UNLOCK;
}

JNIEXPORT jstring JNICALL Java_com_hp_eos_luajava_LuaState__1Lgsub(JNIEnv *env, jclass c, jlong luaState, jstring src, jstring pattern, jstring repl) {
    (void) c;
    LOCK;
    char *s = utf8_of(env, src, NULL), *p = utf8_of(env, pattern, NULL), *r = utf8_of(env, repl, NULL);
    const char *out = luaL_gsub(L, s != NULL ? s : "", p != NULL ? p : "", r != NULL ? r : "");
    jstring result = java_cstring(env, out);
    lua_pop(L, 1);
    free(s);
    free(p);
    free(r);
    UNLOCK;
    return result;
}

/* ---------------------------------------------------------------- type tests */

#define TEST(jname, expr) INDEX_RESULT(jname, expr)

TEST(isTable, lua_istable(L, index))
TEST(isThread, lua_isthread(L, index))
TEST(isNumber, lua_isnumber(L, index))
TEST(isString, lua_isstring(L, index))
TEST(isFunction, lua_isfunction(L, index))
TEST(isCFunction, lua_iscfunction(L, index))
TEST(isUserdata, lua_isuserdata(L, index))
TEST(isBoolean, lua_isboolean(L, index))
TEST(isNone, lua_isnone(L, index))
TEST(isNoneOrNil, lua_isnoneornil(L, index))
TEST(isNil, lua_isnil(L, index))
TEST(isJavaObject, is_java_object(L, index))
TEST(toBoolean, lua_toboolean(L, index))
TEST(type, lua_type(L, index))
TEST(objlen, (int) lua_rawlen(L, index))
TEST(strlen, (int) lua_rawlen(L, index))

/* ---------------------------------------------------------------- conversions */

JNIEXPORT jstring JNICALL Java_com_hp_eos_luajava_LuaState__1toString(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) c;
    LOCK;
    jstring r = NULL;
    string_at(env, L, index, &r);
    UNLOCK;
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_hp_eos_luajava_LuaState__1toBytes(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) c;
    LOCK;
    jbyteArray r = NULL;
    int t = lua_type(L, index);
    if (t == LUA_TSTRING) {
        size_t len;
        const char *s = lua_tolstring(L, index, &len);
        r = byte_array(env, s, len);
    } else if (t == LUA_TNUMBER) {
        /* converted on a copy, so a key used by lua_next keeps its type */
        lua_pushvalue(L, index);
        size_t len;
        const char *s = lua_tolstring(L, -1, &len);
        r = byte_array(env, s, len);
        lua_pop(L, 1);
    }
    UNLOCK;
    return r;
}

JNIEXPORT jdouble JNICALL Java_com_hp_eos_luajava_LuaState__1toNumber(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) env; (void) c;
    LOCK; lua_Number n = lua_tonumber(L, index); UNLOCK;
    return n;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1toInteger(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) env; (void) c;
    LOCK; lua_Number n = lua_tonumber(L, index); UNLOCK;
    return (jint) n;
}

JNIEXPORT jlong JNICALL Java_com_hp_eos_luajava_LuaState__1toLightUserdata(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) env; (void) c;
    LOCK; void *p = lua_touserdata(L, index); UNLOCK;
    return (jlong) (intptr_t) p;
}

JNIEXPORT jobject JNICALL Java_com_hp_eos_luajava_LuaState__1toJavaObject(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) c;
    LOCK; jobject r = java_object_at(env, L, index); UNLOCK;
    return r;
}

JNIEXPORT jstring JNICALL Java_com_hp_eos_luajava_LuaState__1typeName(JNIEnv *env, jclass c, jlong luaState, jint index) {
    (void) c;
    LOCK;
    /* LuaState.typeName's callers pass a type code */
    int t = index;
    jstring r = java_cstring(env, (t >= LUA_TNONE && t < LUA_NUMTAGS) ? lua_typename(L, t) : luaL_typename(L, index));
    UNLOCK;
    return r;
}

/* ---------------------------------------------------------------- stack */

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1getTop(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; int r = lua_gettop(L); UNLOCK;
    return r;
}

INDEX_CALL(setTop, lua_settop(L, index))
INDEX_CALL(pop, lua_pop(L, index))
INDEX_CALL(remove, lua_remove(L, index))
INDEX_CALL(insert, lua_insert(L, index))
INDEX_CALL(replace, lua_replace(L, index))
INDEX_RESULT(checkStack, lua_checkstack(L, index))

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1xmove(JNIEnv *env, jclass c, jlong luaState, jlong to, jint n) {
    (void) env; (void) c;
    LOCK; lua_xmove(L, S(to), n); UNLOCK;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1rawequal(JNIEnv *env, jclass c, jlong luaState, jint i1, jint i2) {
    (void) env; (void) c;
    LOCK; int r = lua_rawequal(L, i1, i2); UNLOCK;
    return r;
}

static int op_compare(lua_State *L) {
    lua_pushboolean(L, lua_compare(L, 1, 2, (int) lua_tointeger(L, 3)));
    return 1;
}

static int compare(lua_State *L, int i1, int i2, int op) {
    i1 = lua_absindex(L, i1);
    i2 = lua_absindex(L, i2);
    lua_pushcfunction(L, op_compare);
    lua_pushvalue(L, i1);
    lua_pushvalue(L, i2);
    lua_pushinteger(L, op);
    int r = 0;
    if (lua_pcall(L, 3, 1, 0) == LUA_OK) {
        r = lua_toboolean(L, -1);
    } else {
        fprintf(stderr, "LuaJavaLib: compare: %s\n", lua_tostring(L, -1));
    }
    lua_pop(L, 1);
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1equal(JNIEnv *env, jclass c, jlong luaState, jint i1, jint i2) {
    (void) env; (void) c;
    LOCK; int r = compare(L, i1, i2, LUA_OPEQ); UNLOCK;
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1lessthan(JNIEnv *env, jclass c, jlong luaState, jint i1, jint i2) {
    (void) env; (void) c;
    LOCK; int r = compare(L, i1, i2, LUA_OPLT); UNLOCK;
    return r;
}

static int op_concat(lua_State *L) {
    lua_concat(L, lua_gettop(L));
    return 1;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1concat(JNIEnv *env, jclass c, jlong luaState, jint n) {
    (void) env; (void) c;
    LOCK;
    lua_pushcfunction(L, op_concat);
    lua_insert(L, -(n + 1));
    if (lua_pcall(L, n, 1, 0) != LUA_OK) {
        fprintf(stderr, "LuaJavaLib: concat: %s\n", lua_tostring(L, -1));
    }
    UNLOCK;
}

/* ---------------------------------------------------------------- calls and coroutines */

/* Unprotected in Lua's terms: an error is printed and handed on as the pending error, so the C
 * function that called into Java raises it. */
JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1call(JNIEnv *env, jclass c, jlong luaState, jint nargs, jint nresults) {
    (void) env; (void) c;
    LOCK;
    if (lua_pcall(L, nargs, nresults, 0) != LUA_OK) {
        fprintf(stderr, "lua error: %s\n", lua_tostring(L, -1));
        pending_error = 1;
    }
    UNLOCK;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1pcall(JNIEnv *env, jclass c, jlong luaState, jint nargs, jint nresults, jint errfunc) {
    (void) env; (void) c;
    LOCK; int r = lua_pcall(L, nargs, nresults, errfunc); UNLOCK;
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1resume(JNIEnv *env, jclass c, jlong luaState, jlong from, jint narg) {
    (void) env; (void) c;
    LOCK; int r = lua_resume(L, S(from), narg); UNLOCK;
    return r;
}

/* Starts or continues the coroutine L; an error is printed and left on L's stack. */
JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1resumeForCoroutine(JNIEnv *env, jclass c, jlong luaState, jlong from, jint narg) {
    (void) env; (void) c;
    LOCK;
    int st = lua_status(L);
    int r;
    if (st != LUA_OK && st != LUA_YIELD) {
        r = st;
    } else {
        r = lua_resume(L, S(from), narg);
        if (r > LUA_YIELD) {
            fprintf(stderr, "lua error: %s\n", lua_tostring(L, -1));
        }
    }
    UNLOCK;
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1status(JNIEnv *env, jclass c, jlong luaState) {
    (void) env; (void) c;
    LOCK; int r = lua_status(L); UNLOCK;
    return r;
}

JNIEXPORT jint JNICALL Java_com_hp_eos_luajava_LuaState__1gc(JNIEnv *env, jclass c, jlong luaState, jint what, jint data) {
    (void) env; (void) c;
    LOCK; int r = lua_gc(L, what, data); UNLOCK;
    return r;
}

/* ---------------------------------------------------------------- unzip */

static unsigned rd16(const unsigned char *p) { return (unsigned) p[0] | ((unsigned) p[1] << 8); }
static unsigned long rd32(const unsigned char *p) {
    return (unsigned long) p[0] | ((unsigned long) p[1] << 8) | ((unsigned long) p[2] << 16) | ((unsigned long) p[3] << 24);
}

static int make_dirs(char *path) {
    for (char *p = path + 1; *p; p++) {
        if (*p == '/') {
            *p = 0;
            if (mkdir(path, 0755) != 0 && errno != EEXIST) {
                *p = '/';
                return -1;
            }
            *p = '/';
        }
    }
    return 0;
}

/* An entry name that stays inside the target folder. */
static int safe_name(const char *name) {
    if (name[0] == '/' || strstr(name, "\\") != NULL) return 0;
    const char *p = name;
    while (*p) {
        const char *end = strchr(p, '/');
        size_t len = end != NULL ? (size_t) (end - p) : strlen(p);
        if (len == 2 && p[0] == '.' && p[1] == '.') return 0;
        if (end == NULL) break;
        p = end + 1;
    }
    return 1;
}

static int extract_entry(FILE *zip, const char *target, const char *name, unsigned method,
                         unsigned long offset, unsigned long csize, unsigned long usize) {
    unsigned char local[30];
    if (fseek(zip, (long) offset, SEEK_SET) != 0 || fread(local, 1, 30, zip) != 30 || rd32(local) != 0x04034b50UL) {
        return -1;
    }
    if (fseek(zip, (long) (offset + 30 + rd16(local + 26) + rd16(local + 28)), SEEK_SET) != 0) return -1;
    size_t plen = strlen(target) + strlen(name) + 2;
    char *path = malloc(plen);
    snprintf(path, plen, "%s/%s", target, name);
    if (make_dirs(path) != 0) {
        free(path);
        return -1;
    }
    size_t nlen = strlen(name);
    if (nlen > 0 && name[nlen - 1] == '/') {
        mkdir(path, 0755);
        free(path);
        return 0;
    }
    FILE *out = fopen(path, "wb");
    free(path);
    if (out == NULL) return -1;
    unsigned char *in = malloc(csize > 0 ? csize : 1);
    int rc = 0;
    if (fread(in, 1, csize, zip) != csize) {
        rc = -1;
    } else if (method == 0) {
        if (fwrite(in, 1, csize, out) != csize) rc = -1;
    } else if (method == 8) {
        z_stream zs;
        memset(&zs, 0, sizeof zs);
        if (inflateInit2(&zs, -MAX_WBITS) != Z_OK) {
            rc = -1;
        } else {
            unsigned char buf[65536];
            zs.next_in = in;
            zs.avail_in = (uInt) csize;
            int zr;
            do {
                zs.next_out = buf;
                zs.avail_out = sizeof buf;
                zr = inflate(&zs, Z_NO_FLUSH);
                if (zr != Z_OK && zr != Z_STREAM_END) {
                    rc = -1;
                    break;
                }
                size_t have = sizeof buf - zs.avail_out;
                if (fwrite(buf, 1, have, out) != have) {
                    rc = -1;
                    break;
                }
            } while (zr != Z_STREAM_END);
            if (rc == 0 && zs.total_out != usize) rc = -1;
            inflateEnd(&zs);
        }
    } else {
        rc = -1;
    }
    free(in);
    fclose(out);
    return rc;
}

/* Extracts every entry of the zip file src below target, creating folders as needed. */
static int unzip_file(const char *src, const char *target) {
    FILE *zip = fopen(src, "rb");
    if (zip == NULL) return -1;
    if (fseek(zip, 0, SEEK_END) != 0) {
        fclose(zip);
        return -1;
    }
    long size = ftell(zip);
    long tail = size < 65557 ? size : 65557;
    unsigned char *buf = malloc((size_t) tail);
    fseek(zip, size - tail, SEEK_SET);
    if (fread(buf, 1, (size_t) tail, zip) != (size_t) tail) {
        free(buf);
        fclose(zip);
        return -1;
    }
    long eocd = -1;
    for (long i = tail - 22; i >= 0; i--) {
        if (rd32(buf + i) == 0x06054b50UL) {
            eocd = i;
            break;
        }
    }
    if (eocd < 0) {
        free(buf);
        fclose(zip);
        return -1;
    }
    unsigned entries = rd16(buf + eocd + 10);
    unsigned long cdsize = rd32(buf + eocd + 12);
    unsigned long cdoffset = rd32(buf + eocd + 16);
    free(buf);
    unsigned char *cd = malloc(cdsize > 0 ? cdsize : 1);
    if (fseek(zip, (long) cdoffset, SEEK_SET) != 0 || fread(cd, 1, cdsize, zip) != cdsize) {
        free(cd);
        fclose(zip);
        return -1;
    }
    mkdir(target, 0755);
    int rc = 0;
    unsigned long pos = 0;
    for (unsigned e = 0; e < entries && pos + 46 <= cdsize; e++) {
        const unsigned char *h = cd + pos;
        if (rd32(h) != 0x02014b50UL) {
            rc = -1;
            break;
        }
        unsigned method = rd16(h + 10);
        unsigned long csize = rd32(h + 20), usize = rd32(h + 24);
        unsigned nlen = rd16(h + 28), xlen = rd16(h + 30), clen = rd16(h + 32);
        unsigned long offset = rd32(h + 42);
        char *name = malloc(nlen + 1);
        memcpy(name, h + 46, nlen);
        name[nlen] = 0;
        if (!safe_name(name)) {
            fprintf(stderr, "LuaJavaLib: unzip: entry escapes the target directory: %s\n", name);
            rc = -1;
        } else if (extract_entry(zip, target, name, method, offset, csize, usize) != 0) {
            fprintf(stderr, "LuaJavaLib: unzip: unable to extract %s\n", name);
            rc = -1;
        }
        free(name);
        pos += 46 + nlen + xlen + clen;
    }
    free(cd);
    fclose(zip);
    return rc;
}

JNIEXPORT void JNICALL Java_com_hp_eos_luajava_LuaState__1unzip(JNIEnv *env, jclass c, jstring src, jstring target) {
    (void) c;
    char *s = utf8_of(env, src, NULL), *t = utf8_of(env, target, NULL);
    if (s != NULL && t != NULL && unzip_file(s, t) != 0) {
        fprintf(stderr, "LuaJavaLib: unzip %s -> %s failed\n", s, t);
    }
    free(s);
    free(t);
}

/* ---------------------------------------------------------------- CMemoryBlock */

/* Each block keeps its size in front of the bytes, so reads and writes stay inside it. */
typedef struct {
    int64_t size;
    int64_t pad;
} BlockHeader;

#define BLOCK(p) ((BlockHeader *) ((char *) (intptr_t) (p) - sizeof(BlockHeader)))

JNIEXPORT jlong JNICALL Java_com_hp_eos_android_jni_CMemoryBlock_malloc(JNIEnv *env, jclass c, jint size) {
    (void) env; (void) c;
    if (size < 0) return 0;
    BlockHeader *h = malloc(sizeof(BlockHeader) + (size_t) size);
    if (h == NULL) return 0;
    h->size = size;
    return (jlong) (intptr_t) ((char *) h + sizeof(BlockHeader));
}

JNIEXPORT void JNICALL Java_com_hp_eos_android_jni_CMemoryBlock_free(JNIEnv *env, jclass c, jlong point) {
    (void) env; (void) c;
    if (point != 0) free(BLOCK(point));
}

/* Copies from offset into data; the count copied, or -1 at the end of the block. */
JNIEXPORT jint JNICALL Java_com_hp_eos_android_jni_CMemoryBlock_read(JNIEnv *env, jclass c, jlong point, jint offset, jbyteArray data) {
    (void) c;
    if (point == 0 || data == NULL) return -1;
    int64_t size = BLOCK(point)->size;
    if (offset < 0 || offset >= size) return -1;
    jsize len = (*env)->GetArrayLength(env, data);
    int64_t n = size - offset < len ? size - offset : len;
    (*env)->SetByteArrayRegion(env, data, 0, (jsize) n, (const jbyte *) ((char *) (intptr_t) point + offset));
    return (jint) n;
}

/* Copies dataSize bytes of data from dataOff to offset; the count copied. */
JNIEXPORT jint JNICALL Java_com_hp_eos_android_jni_CMemoryBlock_write(JNIEnv *env, jclass c, jlong point, jint offset, jbyteArray data, jint dataOff, jint dataSize) {
    (void) c;
    if (point == 0 || data == NULL) return 0;
    int64_t size = BLOCK(point)->size;
    if (offset < 0 || offset >= size || dataOff < 0 || dataSize <= 0) return 0;
    int64_t n = size - offset < dataSize ? size - offset : dataSize;
    (*env)->GetByteArrayRegion(env, data, dataOff, (jsize) n, (jbyte *) ((char *) (intptr_t) point + offset));
    if ((*env)->ExceptionCheck(env)) return 0;
    return (jint) n;
}
