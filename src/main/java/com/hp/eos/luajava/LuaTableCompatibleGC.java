package com.hp.eos.luajava;

/**
 * Called when the Lua table bound to this object is collected.
 */
public interface LuaTableCompatibleGC {

    void __gc();
}
