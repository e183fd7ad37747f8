/*
 * Wraps a registry reference to a Lua function and calls it with Java arguments on a fresh Lua
 * thread. executeWithReturnValues uses a protected call and collects every result.
 * executeWithoutReturnValue instead resumes the thread as a coroutine and returns null. Each call
 * holds mainlua's refcount and lock, plus a registry anchor for the thread. The held, locked and
 * reffed markers let the catch block undo exactly the steps already taken.
 */
package com.hp.eos.luajava;

public class LuaFunction extends LuaRef {
	
	LuaFunction(LuaState l) {
		super(l);		
	}	
	
	public Object executeWithReturnValue(Object... params) {
		Object[] ret = executeWithReturnValues(params);
		if (ret != null && ret.length > 0) {
			return ret[0];
		} else {
			return null;
		}
	}
	
	public Object[] executeWithReturnValues(Object... params) {
		return executeWithReturnValues(true, params);
	}
	
	public void executeWithoutReturnValue(Object... params) {
		executeWithReturnValues(false, params);
	}
	
	public Object[] executeWithReturnValues(boolean pcall, Object... params) {
		return executeWithReturnValuesArrayArguments(pcall, params);
	}
	
	public Object[] executeWithReturnValuesArrayArguments(boolean pcall, Object[] params) {
		int top, old = 0;
		Object[] ret;
		LuaState mainlua = state;
		int held = 0;
		boolean locked = false, reffed = false;
		
		// A reference that is unset or points at nil yields null without touching the state.
		if (ref == LuaState.LUA_NOREF || ref == LuaState.LUA_REFNIL) {
			return null;
		}
		
		try {
		
			top = mainlua.getTop();
			mainlua.incrRef();
			held++;
			mainlua.lock();
			locked = true;
			LuaState newlua = mainlua.newThread();
			mainlua.incrRef();
			held++;
			// Pops the new thread from mainlua's stack into the registry, so it stays alive during
			// the call and mainlua's top returns to its starting value.
			old = mainlua.Lref(LuaState.LUA_REGISTRYINDEX);
			reffed = true;
			mainlua.rawGetI(LuaState.LUA_REGISTRYINDEX, ref);

			if (mainlua.isFunction(-1)) {
				mainlua.xmove(newlua, 1);
			
				int base = newlua.getTop();
		
				if (newlua.isNil(-1)) {
					ret = null;
				} else {

					if (params != null)
						for (Object p : params) {
							newlua.pushObject(p);
						}

					if (pcall) {
						// The lock is released during the call and retaken before mainlua is
						// touched again.
						mainlua.unlock();
						locked = false;
						int st = newlua.pcall(params == null ? 0 : params.length, LuaState.LUA_MULTRET, 0);
						mainlua.lock();
						locked = true;
						if (st != LuaState.LUA_OK) {
							System.err.println("Error: " + newlua.toString(-1));
							// A failed call is also reported through the framework error tracer
							// before null is returned.
							LuaAndroidAPI.LuaError(newlua);
							newlua.unbindThreadTable();
							ret = null;
						} else {
							// The function sat at index base, and its results replace it from
							// there. With base 1 and two results, the top becomes 2, giving
							// argleft 2 read from indices 1 and 2. No results leave argleft at 0.
							int argleft = newlua.getTop() - base + 1;
							if (argleft > 0) {
								ret = new Object[argleft];
								for (int i = 0; i < argleft; i++) {
									ret[i] = newlua.toObject(base + i);
								}
							} else {
								ret = null;
							}
							newlua.unbindThreadTable();
						}
					}
					else {
						mainlua.unlock();
						locked = false;
						int st = newlua.resumeForCoroutine(mainlua, params == null ? 0 : params.length);
						mainlua.lock();
						locked = true;
						// Resume status LUA_OK is finished and LUA_YIELD is yielded, so only values
						// above LUA_YIELD are errors.
						if (st > LuaState.LUA_YIELD) {
							System.err.println("Error: " + newlua.toString(-1));
						}
						ret = null;
					}
				}
			} else {
				// invalid functions.
				System.out.println("==================luafuction error type= " + mainlua.typeName(mainlua.type(-1)));
				mainlua.pop(1);
				ret = null;
			}

			mainlua.LunRef(LuaState.LUA_REGISTRYINDEX, old);
			reffed = false;
			mainlua.decrRef();
			held--;
			mainlua.unlock();
			locked = false;
			if (mainlua.getTop() != top) {
				System.err.println(String.format("ERROR TOP %d, expect %d", mainlua.getTop(), top));
			}
			mainlua.decrRef();
			held--;

			return ret;
				
		} catch(Throwable t) {
			if (reffed) {
				if (!locked) {
					mainlua.lock();
					locked = true;
				}
				mainlua.LunRef(LuaState.LUA_REGISTRYINDEX, old);
			}
			if (locked) {
				mainlua.unlock();
			}
			while (held-- > 0) {
				mainlua.decrRef();
			}
		}

		return null;
	}

}
