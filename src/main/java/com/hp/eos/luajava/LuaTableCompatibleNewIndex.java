package com.hp.eos.luajava;

/**
 * Receives assignments to keys the bound Lua table does not hold. Returns true when handled.
 */
public interface LuaTableCompatibleNewIndex {

    boolean newindex(Object key, Object value);
}
