/*
 * Holds a Lua function and releases its reference when collected via __gc or cleared directly.
 */
package com.hp.eos.luajava;

public class LuaFunctionWatcher implements LuaTableCompatibleGC {
	private final LuaFunction func;
	public LuaFunctionWatcher(LuaFunction func) {
		this.func = func;
	}
	
	@Override
	public void __gc() {
		clear();
	}
	
	public void clear() {
		if (func != null) {
			func.unref();
		}
	}
}
