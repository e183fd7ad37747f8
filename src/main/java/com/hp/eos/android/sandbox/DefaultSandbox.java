/*
 * A base sandbox that stores its values in its own map and forwards events to a private
 * dispatcher. Its toLuaTable exposes the scope id and that dispatcher to Lua. destroy sets
 * isDestory and empties the map. The app, global and scope lookups return null here, for
 * subclasses to override.
 */
package com.hp.eos.android.sandbox;

import com.hp.eos.android.data.EOSMap;
import com.hp.eos.android.event.notification.BaseEvent;
import com.hp.eos.android.event.notification.EventDispatcher;
import com.hp.eos.luajava.LuaTable;

public abstract class DefaultSandbox extends EOSMap implements DefaultSandboxDelegate, LuaTableCompatibleDelegate {

    public boolean isDestory;
    private EventDispatcher dispatcher = new EventDispatcher();

    public void destroy() {
        this.isDestory = true;
        this.clear();
    }

    public int dispatchEvent(BaseEvent event){
        return dispatcher.dispatchEvent(event);
    }

    @Override
    public AppSandbox getAppSandbox() {
        return null;
    }

    @Override
    public GlobalSandbox getGlobalSandbox() {
        return null;
    }

    @Override
    public String getScopeId() {
        return null;
    }

    @Override
    public void release() {
    }

    @Override
    public Object getTarget() {
        return this;
    }

    @Override
    public LuaTable toLuaTable() {
        LuaTable table = new LuaTable();
        // getScopeId is resolved at run time, so a subclass's value appears here, such as
        // "$global" from GlobalSandbox; in this base class it is null.
        table.map.put("scopeId", getScopeId());
        table.map.put("dispatcher",dispatcher);
        return table;
    }
}
