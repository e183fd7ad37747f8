package com.hp.eos.android.sandbox;

import com.hp.eos.android.delegate.Delegate;
import com.hp.eos.luajava.LuaTableCompatible;

/**
 * A delegate whose Lua table starts with the contents of toLuaTable.
 */
public interface LuaTableCompatibleDelegate extends Delegate<Object>, LuaTableCompatible {
}
