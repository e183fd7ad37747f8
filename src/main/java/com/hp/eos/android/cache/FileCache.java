/*
 * Reads files for a sandbox through a per-sandbox memory cache, then falls back to the disk, then
 * to packaged resources resolved by the sandbox's prepkg file manager. Entries are keyed by the
 * normalized absolute path and stamped with the file's last-modified time, so a changed file
 * misses. Caches are created lazily in getBlockLruCache, keyed by the sandbox's hashCode.
 * cleanByGlobalSandbox discards both that cache and the matching bitmap cache.
 */
package com.hp.eos.android.cache;

import android.util.Log;

import com.hp.eos.android.jni.CMemoryBlockLruCache;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.prepkg.reader.PrepkgFileManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;

public final class FileCache {
	private static final String TAG = FileCache.class.getSimpleName();
	// 每个应用最大提供10M缓存空间
	private static final int CACHE_SIZE = 10 * 1024 * 1024;
	// 超过此大小的文件不放入缓存
	private static final int MAX_CACHED_FILE_SIZE = 1024 * 1024;
	private static final HashMap<Integer, CMemoryBlockLruCache> caches = new HashMap<Integer, CMemoryBlockLruCache>();

	public static void cleanByGlobalSandbox(GlobalSandbox gsandbox) {
		// Each cache is emptied with evictAll before its map entry is removed, so a later
		// getBlockLruCache call starts with a fresh 10 MB cache.
		CMemoryBlockLruCache blockcache = caches.get(gsandbox.hashCode());
		if (blockcache != null) {
			blockcache.evictAll();
			caches.remove(gsandbox.hashCode());
		}

		BitmapLruCache bitmapCache = RealtimeDrawable.bitmpaCaches
				.get(gsandbox.hashCode());
		if (bitmapCache != null) {
			bitmapCache.evictAll();
			RealtimeDrawable.bitmpaCaches.remove(gsandbox.hashCode());
		}
	}

	public static byte[] get(GlobalSandbox gsandbox, String filePath,
			long timestamp) {
		return getBlockLruCache(gsandbox).get(filePath,
				timestamp);
	}

	public static CMemoryBlockLruCache getBlockLruCache(GlobalSandbox gsandbox) {
		CMemoryBlockLruCache blockcache = caches.get(gsandbox.hashCode());
		if (blockcache == null) {
			// Created on first use with a 10 MB budget; later calls for a sandbox with the same
			// hashCode reuse it.
			blockcache = new CMemoryBlockLruCache(CACHE_SIZE);
			caches.put(gsandbox.hashCode(), blockcache);
		}
		return blockcache;
	}

	public static InputStream getStream(GlobalSandbox gsandbox, String filePath,
			long timestamp) {
		return getBlockLruCache(gsandbox).getStream(filePath, timestamp);
	}
	
	public static boolean isExist(File file,String appId,GlobalSandbox gSandbox)
	{
		String path = file.getAbsoluteFile().getAbsolutePath();
		// The trailing slash makes the replace strip the separator too, leaving appId/rest;
		// relPath is everything after the first slash.
		String rootPath = gSandbox.getAppsRoot().getAbsolutePath()+"/";
		
		path = path.replace(rootPath, "");
		String relPath = path.substring(path.indexOf("/")+1, path.length());
		try {
			// Looks only in packaged resources under the given appId, not on disk; returns false
			// when there is no manager or the lookup throws.
			if(gSandbox.prepkgFileManager!=null){
				return gSandbox.prepkgFileManager.isExists(appId,relPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	public static void put(GlobalSandbox gsandbox, String filePath, long timestamp,
			byte[] data) {
		getBlockLruCache(gsandbox).put(filePath, data,
				timestamp);
	}


	/**
	 * 业务层读取文件需要调用这个方法
	 * 
	 * @param file
	 * @return file内容
	 */
	public static byte[] readFile(File file, GlobalSandbox gsandbox) {
		try {
			if(file==null) return null;
			String filePath = FilenameUtils.normalize(file.getAbsolutePath());
			// File.lastModified gives 0 for a missing file, so packaged-only files are cached
			// under timestamp 0.
			long timestamp = file.lastModified();

			// 读缓存
			byte[] buf = get(gsandbox, filePath, timestamp);

			// 读已经存在硬盘的文件
			if (buf == null && file.exists() && file.isFile()) {
				// Disk files are cached here whatever their size, unlike in readFileStream.
				buf = FileUtils.readFileToByteArray(file);
				put(gsandbox, filePath, timestamp, buf);
			}

			// 读lib_resource.zip的特殊路径
			if (buf == null) {
				byte[] libbuf = readLibRes(file, gsandbox);
				if (libbuf != null) {
					put(gsandbox, filePath, timestamp, libbuf);
			
					return libbuf;
				}
			}

			return buf;
		} catch (IOException e) {
			Log.w(TAG, e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * 需要自定义输入流的，调用这个方法吧。
	 * 
	 * @param file
	 * @return file内容
	 */
	public static InputStream readFileStream(File file, GlobalSandbox gsandbox) {
		try {
			String filePath = FilenameUtils.normalize(file.getAbsolutePath());
			long timestamp = file.lastModified();

			// 读缓存
			InputStream buf = getStream(gsandbox, filePath, timestamp);
	
			// 读已经存在硬盘的文件
			if (buf == null) {
				// Returns the open disk stream and caches a separate byte copy only for files
				// under 1 MB; larger files miss the cache on every call.
				if (file != null && file.exists() && file.isFile()) {
					buf = FileUtils.openInputStream(file);
					// 文件过大 则不需要使用cache
					if(file.length() < MAX_CACHED_FILE_SIZE){
						put(gsandbox, filePath, timestamp,
								FileUtils.readFileToByteArray(file));
					}
				}
				if (buf == null) {
					byte[] libbuf = readLibRes(file, gsandbox);
					if (libbuf != null) {
						// Packaged data is already in memory, so it is wrapped in a stream and
						// cached under the same 1 MB limit.
						buf = new ByteArrayInputStream(libbuf);
						// 文件过大 则不需要使用cache
						if(libbuf.length < MAX_CACHED_FILE_SIZE){
							put(gsandbox, filePath, timestamp, libbuf);
						}
					}
				}
			}else{
				Log.d("loadimage", "[filecache]\thit "+file.getAbsolutePath());
			}
			return buf;
		} catch (IOException e) {
			Log.w(TAG, e.getLocalizedMessage());
		}
		return null;
	}

	// 读lib_resource.zip对应的文件
	public static byte[] readLibRes(File file, GlobalSandbox gsandbox) throws IOException {
		// 先读取lib_resource.zip
		if (gsandbox.prepkgFileManager == null) {
			return null;
		}
		String path = file.getAbsoluteFile().getAbsolutePath();
		String rootPath = gsandbox.getAppsRoot().getAbsolutePath() + "/";
		// Example: with apps root /data/apps and file /data/apps/app1/img/a.png, path becomes
		// app1/img/a.png, giving appId app1 and relPath img/a.png.
		path = path.replace(rootPath, "");

		String appId = path.substring(0, path.indexOf("/"));
		String relPath = path.substring(path.indexOf("/") + 1, path.length());
		return gsandbox.prepkgFileManager.resolve(appId, relPath);
	}

	public static File unpackageFile(File file, AppSandbox asandbox) {
		try {

			PrepkgFileManager libResFileMgr = asandbox.getGlobalSandbox().prepkgFileManager;

			String path = file.getAbsoluteFile().getAbsolutePath();
			String rootPath = asandbox.getGlobalSandbox().getAppsRoot().getAbsolutePath() + "/";
	
			path = path.replace(rootPath, "");
			String relPath = path.substring(path.indexOf("/") + 1, path.length());

			if (libResFileMgr != null) {
				// A packaged resource is written to the same relative path under the app's path,
				// and that new file is returned; otherwise, or on an I/O error, the original file
				// comes back.
				if (libResFileMgr.isExists(asandbox.getAppId(), relPath)) {
					byte[] buf = libResFileMgr.resolve(asandbox.getAppId(), relPath);
					if (buf != null) {
						File tmp = new File(asandbox.getAppPath(), relPath);
						
						// Parent directories are created first so the FileOutputStream can open
						// the nested path.
						if(!tmp.getParentFile().exists()) tmp.getParentFile().mkdirs();
						
						FileOutputStream fos = new FileOutputStream(tmp);
						try {
							fos.write(buf);
							fos.flush();
						} finally {
							// Closing in finally stops the stream from leaking if the write or
							// flush throws.
							fos.close();
						}
						return tmp;
					}
				} else {
			
					return file;
				}
			}

			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return file;
	}

	public static byte[] readFile(String path, GlobalSandbox gsandbox) {
		// A null or empty path returns null without touching any cache.
		if (StringUtils.isEmpty(path)) {
			return null;
		}
		File file = new File(path);
		return readFile(file, gsandbox);
	}
}
