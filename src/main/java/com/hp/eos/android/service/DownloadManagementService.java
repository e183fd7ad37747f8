/*
 * Publishes the download status names and their numbers to Lua: toLuaTable maps each
 * DownloadStatus, without its "Download" prefix, to its ordinal, and singleton() returns true.
 */
package com.hp.eos.android.service;

import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;

public class DownloadManagementService implements IService, LuaTableCompatible {

	public enum DownloadStatus {
		DownloadStatusUnknown,     //不存在
		DownloadStatusStop,
		DownloadStatusPause,       //暂停中
		DownloadStatusRunning,     //下载中
		DownloadStatusComplete
		
	}
	
	@Override
	public LuaTable toLuaTable() {
		
		LuaTable luaTable = new LuaTable();
		
		DownloadStatus[] statusListShareStatus = DownloadStatus.values();
		for (DownloadStatus status : statusListShareStatus) {
						
			// 去掉 "Download" 前缀，例如 DownloadStatusStop -> StatusStop
			String type = status.toString().substring("Download".length());
			// Values are ordinals, so the table holds StatusUnknown=0 through StatusComplete=4;
			// reordering the constants changes these numbers.
			luaTable.map.put(type, status.ordinal());
		}
		
		return luaTable;
		
	}
	
	

	@Override
	public boolean singleton() {
		
		return true;
	}

}
