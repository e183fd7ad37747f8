package com.hp.eos.luajava;

/**
 * Answers reads of keys the bound Lua table does not hold.
 */
public interface LuaTableCompatibleIndex {

    /**
     * Returned by index when the key is not handled; nothing is pushed to Lua then.
     */
    Object IGNORE_VALUE = new Object();

    Object index(Object key);
}
