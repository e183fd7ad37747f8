/*
 * Builds a Lua table of localized strings from locale files. onLoad reads appPath and libraryPaths
 * from the Lua registry, then fills the table from each library path and finally from the app
 * path. Later files overwrite earlier keys, so the app's entries win. For each path, fillLocale
 * picks the file in its locale folder that best matches the preferred language, falls back to
 * en.loc, and reads its key=value lines.
 */
package com.hp.eos.android.service;

import android.util.Log;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class LUA_LocaleService implements IService,LuaTableCompatible,LuaTableCompatibleState,OnLoad{
	/**
	 * Created in onLoad, so toLuaTable returns null before onLoad runs.
	 */
	private LuaTable tb;
	private LuaState state;
	public LUA_LocaleService()	{
		
	}
	public void fillLocale(String path){
		String appPath = path;
		File localeFolder = new File(new File(appPath),"locale");
		
		// listFiles returns null when the folder is missing. The search loop is then skipped and
		// only en.loc is tried.
		File[] locales = localeFolder.listFiles();
		AppSandbox sandbox = OSUtils.getSandbox(state);
		
		// Without a sandbox for this state, the last global sandbox supplies the language.
		String pLanguage = (null == sandbox ? CAPManager.getLastGlobalSandbox() : sandbox.getGlobalSandbox()).preferredLanguage();
		// A tag such as "zh_Hans_CN" is tried as zh_Hans_CN, then zh_Hans, then zh.
		ArrayList<String> languages = new ArrayList<String>(Arrays.asList(pLanguage.split("_")));
		File targetLocale = null;
		// try the full language tag first, then drop trailing parts
		while(targetLocale ==null && languages.size() >0 && locales != null)
		{
			StringBuilder lang = new StringBuilder(languages.get(0));
			for(int i=1;i<languages.size();i++){
				lang.append("_").append(languages.get(i));
			}
			for (File locale : locales) {
				String filename = locale.getName();
				// The text after the last dot is dropped, so "zh_CN.loc" matches "zh_CN" without
				// regard to case.
				if (filename.contains("."))
					filename = locale.getName().substring(0,locale.getName().lastIndexOf("."));
				if (filename.equalsIgnoreCase(lang.toString())) {
					targetLocale = locale;
					break;
				}
			}

			// Drops the last part of the tag for the next, broader try.
			languages.remove(languages.size()-1);
		}
		if (targetLocale == null) {
			targetLocale = new File(localeFolder,"en.loc");
		}
		if (!targetLocale.exists()){
			Log.w("LocaleService", "not found en.loc");
			return;
		}

		//load the locale's key=value entries.
				FileReader fis = null;
				BufferedReader br= null;
				try {
					fis = new FileReader(targetLocale);
					br = new BufferedReader(fis);
				    String line;
					while((line=br.readLine())!=null){						
						line=line.trim();
						if(line.startsWith("#")||line.length()==0)continue;
						// The line is split at the first '='. For example "a=b=c" gives key "a"
						// and value "b=c", and lines with no '=' are skipped.
						int pos = line.indexOf('=');
						if(pos>=0){							
							String key = line.substring(0,pos);
							String value = line.substring(pos+1);
							// Existing keys are overwritten, which is how later paths override
							// earlier ones.
							tb.map.put(key, value);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					IOUtils.closeQuietly(br);
					IOUtils.closeQuietly(fis);
				}
	}
	@Override
	public void onLoad() {
		tb = new LuaTable();
		List<String> prepath;
		String appPath = null;
		if(state!=null){
			// read appPath and libraryPaths from the Lua state
			state.lock();
			state.getField(LuaState.LUA_REGISTRYINDEX,"appPath");
			appPath = state.toString(-1);
			state.pop(1);
			state.getField(LuaState.LUA_REGISTRYINDEX,"libraryPaths");
			prepath = (List<String>)state.toObject(-1);
			state.pop(1);
			state.unlock();
			if(prepath!=null){
				for(String lpath:prepath){
					fillLocale(lpath);
				}
			}
			// The app path is read last so its strings replace library ones.
			fillLocale(appPath);
		}
	}

	@Override
	public void setCurrentState(LuaState L) {
		this.state = L;
	}
	
	@Override
	public LuaTable toLuaTable() {
		return tb;
	}
	    
	@Override
	public boolean singleton() {
		// Each Lua state gets its own instance and table.
		return false;
	}
	

}
