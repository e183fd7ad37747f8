package com.hp.eos.luajava;

/**
 * A Lua light userdata: a bare native pointer.
 */
public class LuaLightUserdata {
    public final long point;

    public LuaLightUserdata(long point) {
        this.point = point;
    }
}
