/*
 * Ties a LuaState to an optional registry reference, counting itself on the state with incrRef as
 * soon as it is built. unref releases the registry slot and that count at most once each. If unref
 * is never called, finalize posts the same releases to ThreadPool.executeBack instead of running
 * them on the finaliser thread.
 */
package com.hp.eos.luajava;

import com.hp.eos.android.utils.ThreadPool;

class LuaRef {

    protected final LuaState state;
    public Integer ref;

    /**
     * Set once decrRef has run, so the count is never decremented twice.
     */
    boolean decrRefed = false;

    /**
     * Holds the state; no registry ref is taken yet.
     */
    LuaRef(LuaState l) {
        this.state = l;
        this.state.incrRef();
        decrRefed = false;
        ref = LuaState.LUA_NOREF;
    }

    @Override
    protected void finalize() throws Throwable {
        final boolean needUnref = ref.intValue() != LuaState.LUA_NOREF;
        final boolean needDeref = !decrRefed;
        final LuaState luaState = this.state;

        ThreadPool.executeBack(new Runnable() {
            @Override
            public void run() {
                if(needUnref) luaState.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
                if(needDeref) luaState.decrRef();
            }
        });

        super.finalize();
    }

    public LuaState getState() {
        return state;
    }

    public boolean isValid() {
        return ref.intValue() != LuaState.LUA_NOREF;
    }

    /**
     * Safe to call repeatedly: a second call finds ref at LUA_NOREF and decrRefed set, and does nothing.
     */
    public void unref() {
        if(ref.intValue() != LuaState.LUA_NOREF) {
            state.LunRef(LuaState.LUA_REGISTRYINDEX, ref);
            ref = LuaState.LUA_NOREF;
        }
        if(!decrRefed) {
            decrRefed = true;
            state.decrRef();
        }
    }
}
