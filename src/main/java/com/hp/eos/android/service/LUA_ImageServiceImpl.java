/*
 * Loads an image for a Lua caller, either by decoding bytes that the sandbox returns or by
 * resolving a file path and passing it to LuaImage.initByPath. For a path starting with "/", the
 * calling thread asks for storage permission and then blocks on this object's monitor. It stays
 * blocked until one of the permission callbacks writes luaImage, clears needWait and calls
 * notifyAll. The fields needWait and luaImage carry that handoff, and singleton() returns true, so
 * one instance serves every load.
 */
package com.hp.eos.android.service;

import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.DefaultSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public class LUA_ImageServiceImpl implements IService,LuaTableCompatibleState{

	/**
	 * Set by setCurrentState and used to find the sandbox, so it must be set before
	 * _COROUTINE_load runs.
	 */
	private LuaState state;
	private DefaultSandbox defaultSandbox;

	/**
	 * Cleared only under this object's lock. The waiting thread checks it before calling wait(),
	 * so a callback that finishes first does not leave that thread blocked.
	 */
	boolean needWait = true;

	/**
	 * Result slot, written by the permission callback or the non-absolute branch and returned at
	 * the end.
	 */
	LuaImage luaImage;
	/**
	 * Loads an image from sandbox data or from a file path.
	 * Absolute paths first ask for storage permission and block until it is answered.
	 */
	public LuaImage _COROUTINE_load(Object path){
		if(path==null)return null;
		
		// Reset on each call so a result from an earlier load is not returned.
		needWait = true;
		luaImage = null;
		final AppSandbox.TLoadData loadData =
				OSUtils.getSandbox(state).readFileByType(path.toString(), false);
		if (loadData.isBytes)
		{
			byte[] loadBytes = loadData.loadBytes;
			// Sandbox data already in memory is decoded and returned at once, with no permission
			// request.
			return LuaImage.create(NBSBitmapFactoryInstrumentation.decodeByteArray(loadBytes, 0, loadBytes.length));
		}

		if (path.toString().startsWith("/"))
		{
			new PermissionHelper().checkPermission(CAPManager.getCurrentActivity(), new PermissionHelper.PermissionHelperListener() {
				@Override
				public void getPermissionFail(int requestId) {
					synchronized (LUA_ImageServiceImpl.this){
						needWait = false;
						LUA_ImageServiceImpl.this.notifyAll();
					}
				}

				@Override
				public void getPermissionSuccess(int requestId) {
					File loadFile = loadData.loadFile;
					// Falls back to the raw path text when the sandbox gave no existing file, and
					// initByPath is still called with it.
					String filePath = path + "";
					if (loadFile != null && loadFile.exists()) {
						filePath = loadFile.getAbsolutePath();
					}
					else
					{
						Log.e("ImageService", "Image nofound");
					}
					luaImage = LuaImage.initByPath(filePath);

					synchronized (LUA_ImageServiceImpl.this){
						needWait = false;
						LUA_ImageServiceImpl.this.notifyAll();
					}
				}
			}, PermissionHelper.STORAGE);

			synchronized (LUA_ImageServiceImpl.this) {
				if (needWait) {
					try {
						LUA_ImageServiceImpl.this.wait();
					} catch (InterruptedException e) {
						// If interrupted, the method goes on and returns whatever luaImage holds,
						// which may be null.
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
            // Same path resolution as the permission callback, done without asking for permission.
            File loadFile = loadData.loadFile;
            String filePath = path + "";
            if (loadFile != null && loadFile.exists()) {
                filePath = loadFile.getAbsolutePath();
            }
            else
            {
                Log.e("ImageService", "Image nofound");
            }
            luaImage = LuaImage.initByPath(filePath);
		}
		return luaImage;
	}

	@Override
	public boolean singleton() {
		return true;
	}

	@Override
	public void setCurrentState(LuaState L) {
		this.state = L;
	}
}
