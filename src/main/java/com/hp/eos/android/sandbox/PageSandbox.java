/*
 * Gives one page its own Lua environment inside the application's shared Lua state, and passes
 * file, scale and identity queries on to the owning AppSandbox. The constructor builds an env
 * table whose metatable stores the globals that scripts assign and falls back to the shared _GA
 * table on lookups. It keeps that table alive through a registry reference, envRef. loadScripts,
 * eval, runLuaBufferDirect, runLuaDataDirect and pushGlobalObject all work against envRef, and so
 * does the lifecycle proxy. destroy empties both tables, releases the reference and the state hold
 * taken by the constructor, and clears appSandbox, so the methods that delegate to it must be used
 * before it.
 */
package com.hp.eos.android.sandbox;

import android.util.Log;

import com.hp.eos.android.activity.PageController;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.event.PageLifecycle;
import com.hp.eos.android.model.ScriptModel;
import com.hp.eos.android.page.PagePanel;
import com.hp.eos.luajava.ILuaReference;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaJavaClosure;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.proxy.LuaProxyBuilder;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.NullArgumentException;

/**
 * Sandbox scoped to a single page. Scripts run in their own environment
 * table inside the Lua state of the owning {@link AppSandbox}.
 */
public class PageSandbox extends DefaultSandbox implements PageSandboxDelegate {

    /**
     * Double-click interval in milliseconds, 1000 unless the setter changes it; in this class only
     * the getter reads it.
     */
    private int buttonDoubleClickTime = 1000;

    private PageController mPageController;
    private PagePanel page;

    private AppSandbox appSandbox;
    private PageModel pageModel;
    /**
     * Registry reference to this page's env table, set by Lref in the constructor and reset to
     * LUA_NOREF by destroy.
     */
    public int envRef;
    /**
     * Proxy implementing PageLifecycle over the env table referenced by envRef; null after
     * destroy.
     */
    public PageLifecycle lifecycle;

    private final String scopeId;

    /**
     * Construct a new {@link PageSandbox} instance by the given {@link AppSandbox}.
     * The {@link AppSandbox} MUST be created before calling this constructor.
     * 
     * @param appSandbox
     */
    public PageSandbox(final AppSandbox appSandbox, PageModel pageModel) {
        if (appSandbox == null) {
            throw new NullArgumentException("appSandbox");
        }
        if (pageModel == null) {
            throw new NullArgumentException("pageModel");
        }
        this.appSandbox = appSandbox;
        this.pageModel = pageModel;

        // Fixed at construction, for example app "mail" with page "inbox" gives "mail:inbox".
        this.scopeId = getAppId() + ":" + pageModel.getId();

        // The hold taken with incrRef is released by decrRef at the end of destroy, and the stack
        // work below runs under the state's lock until the unlock after Lref.
        LuaState L = appSandbox.getLua();
        L.incrRef();
        L.lock();
        {
            // create an envTable
            L.newTable();
            {
                // env._G points back at env itself, and env.sandbox exposes this Java object to
                // page scripts.
                L.pushValue(-1);
                L.setField(-2, "_G");
                L.pushObject(this);
                L.setField(-2, "sandbox");
            }

            {
                // metaTable
                L.newTable();
                {
                    // _GA is read once from the shared globals and cached in the metatable, where
                    // the __index closure finds it in stack slot 3.
                    L.getGlobal("_GA");
                    L.setField(-2, "_GA"); // _MT._GA = _GA

                    L.pushJavaClosure(new LuaJavaClosure() {
                        @Override
                        public int closeure(LuaState L) {
                            // __index closure. Look the key up in the
                            // metatable first, then in _GA.
                            L.getMetaTable(1);
                            // Stack here: 1 env, 2 key, 3 metatable. The metatable is searched
                            // before _GA because the __newindex closure below stores page globals
                            // there.
                            L.pushValue(2);
                            L.getTable(-2);
                            if (L.isNil(-1)) {
                                L.pop(1);
                                // Whatever _GA holds for the key is returned as is, nil when it is
                                // absent there too.
                                L.getField(3, "_GA");
                                L.pushValue(2);
                                L.getTable(-2);
                            }
                            return 1;
                        }
                    });
                    L.setField(-2, "__index");

                    L.pushJavaClosure(new LuaJavaClosure() {
                        @Override
                        public int closeure(LuaState L) {
                            // __newindex(env, key, val)
                            L.getMetaTable(1);
                            // Stack here: 1 env, 2 key, 3 value, 4 metatable. Only string keys get
                            // the old-value check; other keys are stored straight away.
                            if (L.type(2) == LuaState.LUA_TSTRING) {
                                // Check whether the object to be overwritten has Ref
                                L.pushValue(2);
                                // Reads the value this key currently has in the metatable, where
                                // earlier assignments were stored.
                                L.getTable(4);

                                if (L.isJavaObject(-1)) {
                                    Object o = L.toObject(-1);
                                    // Reassigning the same Java object keeps its reference. A
                                    // replaced ILuaReference whose reference belongs to this root
                                    // state is unreferenced from the env table it was registered
                                    // in. Its ref is then set to LUA_NOREF, which marks it as holding
                                    // none.
                                    if (!L.isJavaObject(3) || L.toObject(3) != o) {
                                        if (o instanceof ILuaReference) {
                                            ILuaReference ref = (ILuaReference) o;
                                            if (ref.getRef() != LuaState.LUA_NOREF && ref.getRefState().equals(L.rootState())) {
                                                // The env table is looked up by the object's own
                                                // getEnvRef, not by this page's envRef.
                                                L.rawGetI(LuaState.LUA_REGISTRYINDEX, ref.getEnvRef());
                                                L.LunRef(-1, ref.getRef());
                                                L.pop(1);
                                                ref.setRef(-2, null);
                                            }
                                        }
                                    }

                                }
                                // Drops the old value in slot 5, leaving the three arguments and
                                // the metatable.
                                L.pop(1);

                            }
                            L.pushValue(2);
                            L.pushValue(3);
                            // The value goes into the metatable, not env, so env gets no raw entry
                            // for it and later assignments to the same key keep passing through
                            // this closure; assigning nil removes the key from the metatable.
                            L.setTable(4);
                            return 0;
                        }
                    });
                    L.setField(-2, "__newindex");

                    // Written before setMetaTable, so env._MT lands in env itself and does not go
                    // through __newindex.
                    L.pushValue(-1);
                    L.setField(-3, "_MT");

                    // Pops the metatable and attaches it to env, leaving only env on the stack for
                    // Lref.
                    L.setMetaTable(-2);

                }
            }

        }
        // Lref pops env and anchors it in the registry; this reference is what keeps the table
        // reachable and is the handle every script run here receives.
        this.envRef = L.Lref(LuaState.LUA_REGISTRYINDEX);

        L.unlock();

        // Built only after envRef exists, since the proxy is bound to it.
        lifecycle = LuaProxyBuilder.buildProxy(PageLifecycle.class, L, envRef);
    }

    @Override
    public String _LUA_resolveFile(String path) {
        return appSandbox._LUA_resolveFile(path);
    }

    @Override
    public void destroy() {
        // isDestory turns repeat calls into no-ops.
        if(isDestory)
            return ;
        else
            isDestory = true;
        
        // The owning sandbox stops tracking this page before any Lua cleanup, even when the state
        // is already gone.
        appSandbox.removePageSandbox(this);
        
        LuaState L = appSandbox.getLua();
        // With no Lua state there is nothing to clear, so only the Java references are dropped.
        if(L == null) {
            appSandbox = null;
            lifecycle = null;
            return;
        }
        
        L.lock();
        // The saved top lets setTop discard everything pushed below in one step.
        int top = L.getTop();
        
        L.rawGetI(LuaState.LUA_REGISTRYINDEX, this.envRef);
        int envTableIdx = L.getTop();
        
        // The metatable holds the page's script globals, because __newindex stores them there.
        L.getMetaTable(-1);
        int envTableMT = L.getTop();
        
        // clean metatable first.
        ArrayList<Object> keys = new ArrayList<>();
        // Keys are collected first and cleared in a second pass, so the table is not changed while
        // next walks it.
        L.pushNil();
        while(L.next(envTableMT) != 0) {
            keys.add(L.toObject(-2));
            L.pop(1);
        }
        
        for(Object k : keys) {
            L.pushObject(k);
            L.pushNil();
            L.setTable(envTableMT);
        }
        
        // pop env meta table
        L.pop(1);
        
        // clean env table
        L.pushNil();
        // Pushing nil and setting it as the metatable detaches the now empty metatable from env.
        L.setMetaTable(envTableIdx);
        keys.clear();
        
        // The same two-pass clear runs on env's raw keys, such as _G, sandbox and _MT.
        L.pushNil();
        while(L.next(envTableIdx) != 0) {
            keys.add(L.toObject(-2));
            L.pop(1);
        }
        
        for(Object k : keys) {
            L.pushObject(k);
            L.pushNil();
            L.setTable(envTableIdx);
        }
        
        L.setTop(top);
        // envRef becomes LUA_NOREF once the registry entry is released.
        L.LunRef(LuaState.LUA_REGISTRYINDEX, this.envRef);
        this.envRef = LuaState.LUA_NOREF;
        
        L.pushBoolean(true);
        // The DESTROYED flag lives under one key in the registry of the whole application state,
        // not per page.
        L.setField(LuaState.LUA_REGISTRYINDEX, "DESTROYED");
        
        L.unlock();
        // A full collection runs after unlock, then decrRef balances the incrRef from the
        // constructor.
        L.gc(LuaState.LUA_GC.LUA_GCCOLLECT, 0);
        
        L.decrRef();
        
        appSandbox = null;
        lifecycle = null;
        
        mPageController = null;
    }

    @Override
    public int eval(String src) {
        runLuaBufferDirect(src, null);
        // Always returns 1; the outcome of running src is not reported.
        return 1;
    }

    public void execute(LuaFunction f, Object... args) {
        // Passes no envRef, unlike the script-running methods, and drops any return values.
        executeDirect(f, args);
    }

    public void executeDirect(LuaFunction f, Object... args) {
        f.executeWithoutReturnValue(args);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAppId() {
        return appSandbox.getAppId();
    }

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public String getAppPath() {
        return appSandbox.getAppPath();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAppVersion() {
        return appSandbox.getAppVersion();
    }

    /**
     * 按钮双击事件的时间间隔. 毫秒
     * 
     * @return the buttonDoubleClickTime
     */
    public int getButtonDoubleClickTime() {
        return buttonDoubleClickTime;
    }

    public File getDataFile(String path) {
        return appSandbox.getDataFile(path);
    }

    public File getDataFolder(String path) {
        return appSandbox.getDataFolder(path);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public String getDataPath() {
        return appSandbox.getDataPath();
    }

    public File getFile(String path) {
        return appSandbox.getFile(path);
    }

    public File getFolder(String path) {
        return appSandbox.getFolder(path);
    }

    @Override
    public float getFontScale() {
        return appSandbox.getFontScale();
    }

    public PagePanel getPage() {
        return page;
    }

    public PageController getPageController() {
        return mPageController;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPageId() {
        return this.pageModel.getId();
    }

    public PageModel getPageModel() {
        return this.pageModel;
    }

    public File getRawFile(String path) {
        return appSandbox.getRawFile(path);
    }

    @Override
    public float getScale() {
        return appSandbox.getScale();
    }

    @Override
    public String getScopeId() {
        return scopeId;
    }

    public LuaState getState() {
        // The page has no LuaState of its own; it uses the application's.
        return appSandbox.getLua();
    }

    public void loadScripts() {
        // 将代码传入到appSandbox中执行
        for (ScriptModel script : pageModel.getScripts()) {
            String filePath = script.getSrc();
            File file = appSandbox.resolveFile(filePath);
            // Missing files are logged and skipped, so the remaining scripts still load in list
            // order.
            if (!file.exists()) {
                Log.d(TAG, file.getAbsolutePath() + " does not exist!");
                continue;
            }
            // Passing envRef makes the file's global assignments go through this page's env table.
            appSandbox.getLua().runFileAtPath(file.getAbsolutePath(), envRef);
        }
    }

    public void pushGlobalObject(String globalName, Object o) {
        LuaState L = appSandbox.getLua();
        // setField is not a raw write: unless globalName is already a raw key of env, the
        // __newindex closure stores o in the metatable and releases any ILuaReference it replaces.
        // The pop restores the stack.
        L.rawGetI(LuaState.LUA_REGISTRYINDEX, this.envRef);
        L.pushObject(o);
        L.setField(-2, globalName);
        L.pop(1);
    }

    /**
     * Resolve the file path in the current context.
     * 
     * @param file
     * @return
     */
    public File resolveFile(String file) {
        // Unlike the other delegating methods, this one returns null once destroy has cleared
        // appSandbox.
        if (appSandbox != null) {
            return appSandbox.resolveFile(file);
        }
        return null;
    }

    public File resolveRawFile(String file) {
        return appSandbox.resolveRawFile(file);
    }

    public void runLuaBufferDirect(String src, String chunkName) {
        // The chunk runs with this page's env table as its environment.
        appSandbox.runLuaBufferDirect(src, chunkName, this.envRef);
    }

    public void runLuaDataDirect(byte[] src, String chunkName) {
        appSandbox.runLuaDataDirect(src, chunkName, this.envRef);
    }

    /**
     * 按钮双击事件的时间间隔. 毫秒
     * 
     * @param buttonDoubleClickTime 按钮双击事件的时间间隔. 毫秒
     */
    public void setButtonDoubleClickTime(int buttonDoubleClickTime) {
        this.buttonDoubleClickTime = buttonDoubleClickTime;
    }

    public void setPage(PagePanel page) {
        this.page = page;
    }

    public void setPageController(PageController pageContorller) {
        this.mPageController = pageContorller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LuaTable toLuaTable() {
        // Adds application and page identity entries to whatever the superclass already put in the
        // map.
        LuaTable obj = super.toLuaTable();
        obj.map.put("appId", getAppId());
        obj.map.put("appVersion", getAppVersion());
        obj.map.put("appPath", getAppPath());
        obj.map.put("dataPath", getDataPath());
        obj.map.put("scopeId", getScopeId());
        return obj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return String.format("<PageSandbox id=%s appId=%s>", getPageId(), getAppId());
    }

    @Override
    public AppSandbox getAppSandbox() {
        return this.appSandbox;
    }

	@Override
	public GlobalSandbox getGlobalSandbox() {
		return this.appSandbox.getGlobalSandbox();
	}

}
