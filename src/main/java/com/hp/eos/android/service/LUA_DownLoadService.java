/*
 * Holds download bookkeeping for Lua: LoadItemInfo records keyed by string in loadList, numeric
 * load states, and a LoadRunner thread started in the constructor that iterates over loadList
 * entries. setCurrentState stores the LuaState, and singleton() returns true.
 */
package com.hp.eos.android.service;

import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.util.Hashtable;
import java.util.Map;

public class LUA_DownLoadService extends AbstractLuaTableCompatible
		implements  LuaTableCompatibleState, IService {

	/**
	 * Values intended for LoadItemInfo.loadState: 0 waiting, 1 loading, 2 paused, 3 complete.
	 */
	public static final int WAIT_STATE = 0;
	public static final int LOADING_STATE = 1;
	public static final int PAUSE_STATE = 2;
	public static final int COMPLETE_STATE = 3;

	/**
	 * Hashtable methods are synchronized, so single put and get calls from the runner thread and
	 * other threads do not interleave.
	 */
	private Hashtable<String, LoadItemInfo> loadList = new Hashtable<String, LoadItemInfo>();
	private LuaState state;

	public class LoadItemInfo {
		public String loadUrl;
		public String cachePath;
		public int loadProgress;
		public Object onLoadProgressChange;
		public Object onLoadStateChange;
		public int loadState;
		/**
		 * Defaults to true for each new item.
		 */
		public boolean needUi = true;
	}

	public LUA_DownLoadService() {
		// The loadRunner field initializer runs before this constructor body, so the thread exists
		// here. A Thread can be started only once, so each service instance gets exactly one
		// runner.
		loadRunner.start();
	}

	public class LoadRunner extends Thread {
		@Override
		public void run() {
			for (Map.Entry<String, LoadItemInfo> entry : loadList.entrySet()) {

			}
		}
	}

	LoadRunner loadRunner = new LoadRunner();

	LoadItemInfo currentLoadItem;

	@Override
	public void setCurrentState(LuaState state) {
		this.state = state;
	}
	
	@Override
	public boolean singleton() {
		return true;
	}

}
