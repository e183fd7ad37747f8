package com.hp.eos.android.sandbox;

/**
 * What Lua may call on an app sandbox beyond the common sandbox calls.
 */
public interface AppSandboxDelegate {

    String _LUA_resolveFile(String uri);
}
