package com.hp.eos.luajava;

/**
 * Receives the calling Lua state for the duration of each call from Lua (null afterwards).
 */
public interface LuaTableCompatibleState {

    void setCurrentState(LuaState state);
}
