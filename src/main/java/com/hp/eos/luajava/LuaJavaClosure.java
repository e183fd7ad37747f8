package com.hp.eos.luajava;

/**
 * A Java function pushed into Lua by LuaState.pushJavaClosure. When Lua calls it, the arguments
 * are on the stack of L and closeure returns the number of values it pushed.
 */
public abstract class LuaJavaClosure {

    public abstract int closeure(LuaState L);
}
