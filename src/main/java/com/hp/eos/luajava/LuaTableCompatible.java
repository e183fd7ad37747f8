package com.hp.eos.luajava;

/**
 * A Java object whose Lua table starts with the contents given by toLuaTable.
 */
public interface LuaTableCompatible {

    LuaTable toLuaTable();
}
