package com.hp.eos.luajava;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java view of a Lua table: the array part (keys 1..n) in list, every other key in map.
 */
public class LuaTable {
    public final List<Object> list = new ArrayList<Object>();
    public final Map<Object, Object> map = new HashMap<Object, Object>();

    public LuaTable() {
    }
}
