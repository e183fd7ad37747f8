package com.hp.eos.luajava;

/**
 * A Java object that keeps its Lua table in an env table (registry[envRef]) under ref, so the same
 * table is pushed each time.
 */
public interface ILuaReference {

    int getEnvRef();

    int getRef();

    LuaState getRefState();

    void setRef(int ref, LuaState refState);
}
