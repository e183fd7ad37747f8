package com.hp.eos.android.service;

import android.content.Context;
import android.util.Log;

import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Text files in the data folder of the calling app. Paths are relative to that folder.
 */
public class LUA_FileService implements IService, LuaTableCompatibleState {
	private static final String TAG = LUA_FileService.class.getSimpleName();

	private Context context;
	private LuaState state;

	public LUA_FileService(Context context) {
		this.context = context;
	}

	@Override
	public void setCurrentState(LuaState state) {
		this.state = state;
	}

	private File resolve(String path) {
		AppSandbox sandbox = OSUtils.getSandbox(state);
		if (sandbox == null) {
			return new File(context.getFilesDir(), path);
		}
		return sandbox.getDataFile(path);
	}

	public boolean exists(String path) {
		return resolve(path).exists();
	}

	/**
	 * The file's text, or null when it cannot be read.
	 */
	public String read(String path) {
		try {
			return FileUtils.readFileToString(resolve(path), "UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "unable to read " + path, e);
			return null;
		}
	}

	public boolean write(String path, String content) {
		try {
			FileUtils.writeStringToFile(resolve(path), content, "UTF-8");
			return true;
		} catch (IOException e) {
			Log.w(TAG, "unable to write " + path, e);
			return false;
		}
	}

	public boolean delete(String path) {
		return FileUtils.deleteQuietly(resolve(path));
	}

	/**
	 * Names of the entries of a folder; empty when it is no folder.
	 */
	public List<String> list(String path) {
		List<String> names = new ArrayList<String>();
		String[] entries = resolve(path).list();
		if (entries != null) {
			for (String entry : entries) {
				names.add(entry);
			}
		}
		return names;
	}

	@Override
	public boolean singleton() {
		return false;
	}

}
