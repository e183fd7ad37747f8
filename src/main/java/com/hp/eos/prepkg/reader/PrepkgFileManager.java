/*
 * Serves resources from a package file on behalf of a device. The constructor reads the app index,
 * builds a lookup by app name, and prepares a skin matcher and a skin reader, all sharing one open
 * RandomAccessFile. The first time an app is used, getSkin picks its best-matching skin, reads
 * that skin's file table and caches it by app name. resolve, isExists and writeApps all go through
 * getSkin and then seek the same file to read resource bytes.
 */
package com.hp.eos.prepkg.reader;

import com.hp.eos.prepkg.reader.model.DeviceInfo;
import com.hp.eos.prepkg.reader.model.MobilityApp;
import com.hp.eos.prepkg.reader.model.MobilityAppFile;
import com.hp.eos.prepkg.reader.model.MobilityAppSkin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepkgFileManager {

	private RandomAccessFile pkgAccessFile; 
	private List<MobilityApp> apps;
	private DeviceInfo deviceInfo;
	private Map<String, MobilityApp> appIdMap;
	private BestSkinMatcher bestSkinMatcher;
	/**
	 * Caches the chosen skin per app name, so each skin's file table is read only once.
	 */
	private HashMap<String,MobilityAppSkin> appIdSkinMap;
	private MobilityAppSkinReader mobilityAppSkinReader;
	
	public PrepkgFileManager(DeviceInfo deviceInfo,File pkgFile)throws IOException {
		this.deviceInfo = deviceInfo;
		// Stays open for the life of the manager and is shared by every reader.
		this.pkgAccessFile = new RandomAccessFile(pkgFile , "r");
		this.apps = readApps(pkgAccessFile);
		this.appIdMap = new HashMap<String, MobilityApp>();
		initAppIdMap(appIdMap, apps);
		this.bestSkinMatcher = new BestSkinMatcher(this.deviceInfo);
		this.appIdSkinMap = new HashMap<String, MobilityAppSkin>();
		// Created after readApps. No other seek may happen before the first skin load, because the
		// constant pool is read from the pointer this constructor leaves behind.
		this.mobilityAppSkinReader = new MobilityAppSkinReader(pkgAccessFile);
	}
	
	private MobilityApp findAppById(String appName){
		return appIdMap.get(appName);
	}
	
	private MobilityAppSkin findBestMatchedSkin(List<MobilityAppSkin> appSkins) {
		return bestSkinMatcher.match(appSkins);
	}
	
	/**
	 * Uses the manager's own matcher, reader and file fields. On a cache miss it matches a skin,
	 * reads its file table and then caches it.
	 */
	private MobilityAppSkin getSkin(BestSkinMatcher bestSkinMatcher,MobilityApp app,RandomAccessFile pkgFile)throws IOException{
		MobilityAppSkin appSkin = appIdSkinMap.get(app.getAppName());
		if(appSkin == null){
			appSkin = findBestMatchedSkin(app.getSkins());
			readSkinData(appSkin, mobilityAppSkinReader);
			appIdSkinMap.put(app.getAppName(), appSkin);
		}
		return appSkin;
	}
	
	private void initAppIdMap(Map<String, MobilityApp> appIdMap,List<MobilityApp> apps){
		for(MobilityApp app:apps){
			// If two apps share a name, the later one replaces the earlier in the map.
			appIdMap.put(app.getAppName(), app);
		}
	}
	
	private List<MobilityApp> readApps(RandomAccessFile pkgAccessFile) throws IOException{
		MobilityAppReader appReader = new MobilityAppReader();
		return appReader.load(pkgAccessFile);
	}
	
	private static boolean isInsideDirectory(File directory, File file) throws IOException{
		String basePath = directory.getCanonicalPath();
		// The trailing separator stops a sibling prefix from matching. For example, base "/out/"
		// does not match "/outside/x", while a bare "/out" would.
		if(!basePath.endsWith(File.separator)){
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	private void readSkinData(MobilityAppSkin appSkin,MobilityAppSkinReader reader)throws IOException{
		reader.load(appSkin);
	}
	
	/**
	 * Returns false for an unknown app name or a path that is not in the chosen skin.
	 */
	public boolean isExists(String appName, String rsrcPath)throws IOException {
		MobilityApp app = findAppById(appName);
        if (app == null){
            return false;
        }
        MobilityAppSkin appSkin  = getSkin(this.bestSkinMatcher, app, this.pkgAccessFile);
        MobilityAppFile f = appSkin.getFileByPath(rsrcPath);
        
        return f == null ? false :true;
	}
	
	/**
	 * Returns null for an unknown app or path. Otherwise it reads the file's length bytes starting
	 * at its offset.
	 */
	public byte[] resolve(String appName,String rsrcPath) throws IOException{
		MobilityApp app = findAppById(appName);
        if (app == null){
            return null;
        }
        
        MobilityAppSkin appSkin  = getSkin(this.bestSkinMatcher, app, this.pkgAccessFile);
        MobilityAppFile f = appSkin.getFileByPath(rsrcPath);
        if (f == null){
            return null;
        }
        
        this.pkgAccessFile.seek(f.getOffset());
        byte[] buf = new byte[f.getLength()];
        this.pkgAccessFile.read(buf);
        return buf;
	}
	
	public void writeApps(File directory)throws IOException{
		for(MobilityApp app:apps){
			for(MobilityAppFile appFile:getSkin(this.bestSkinMatcher, app, this.pkgAccessFile).getFiles()){
				// Files flagged as in a fixed path are not written out.
				if(appFile.isInfixedPath()){
					continue;
				}
				File file = new File(directory.getAbsolutePath() + "/" + app.getAppName() + "/" + appFile.getPath());
				// Both paths are canonicalized, so "../" segments in an entry path are caught here
				// before anything is written.
				if(!isInsideDirectory(directory, file)){
					throw new IOException("Entry path escapes the target directory: " + app.getAppName() + "/" + appFile.getPath());
				}
				if(!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				this.pkgAccessFile.seek(appFile.getOffset());
				byte[] data = new byte[appFile.getLength()];
				this.pkgAccessFile.read(data);
				FileOutputStream outputStream = new FileOutputStream(file);
				try {
					outputStream.write(data);
					outputStream.flush();
				} finally {
					outputStream.close();
				}
			}
		}
	}
}
