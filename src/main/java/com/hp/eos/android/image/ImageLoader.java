/*
 * Loads images and files over HTTP for a sandbox, caching results and merging concurrent requests
 * for the same resource. Each task pool maps a hashed name to the callbacks waiting on one
 * in-flight download. The first caller creates the list and schedules the download on the shared
 * executor; later callers only append. The worker hands its single result to every queued callback
 * under the pool lock, then removes the entry. loadBitmap and loadFile cache on disk under
 * rootPath. loadHttpDrawable checks a per-sandbox memory cache, then a database cache with expiry
 * and etag, and only then downloads.
 */
package com.hp.eos.android.image;

import android.graphics.Bitmap;

import com.hp.eos.android.cache.BitmapLruCache;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.DBCache;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.CacheImageDBService;
import com.hp.eos.android.service.HttpService;
import com.hp.eos.android.utils.BitmapUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.utils.ThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageLoader<T> {
	/**
	 * Shared by all loads, so at most four downloads run at once.
	 */
	private static final Executor executor = Executors.newFixedThreadPool(4);
	/**
	 * A key being present means a download for that name is in flight; the maps are only read or
	 * changed while holding their own lock.
	 */
	private final static Map<String, List<BitmapCallBack>> bitmapTaskPool = new HashMap<String, List<BitmapCallBack>>(5);
	private final static Map<String, List<DrawableCallBack>> drawableTaskPool = new HashMap<String, List<DrawableCallBack>>(5);
	private final static Map<String, List<FileCallBack>> fileTaskPool = new HashMap<String, List<FileCallBack>>(5);

	
	/**
	 * Reports whether the cached file exists, creating rootPath as a side effect; file names are
	 * built the same way as in loadBitmap and loadFile.
	 */
	public static boolean isLoad(String url, File rootPath, GlobalSandbox sandbox) {
		
		String name = OSUtils.getHash(url, sandbox);
		File cacheFile = new File(rootPath, name);
		if (!rootPath.exists()) {
			rootPath.mkdirs();
		}
		return cacheFile.exists();
	}
	
	public static void loadBitmap(String url, File rootPath, final BitmapCallBack callBack, final GlobalSandbox sandbox) {
        final String name = OSUtils.getHash(url, sandbox);
        final File cacheFile = new File(rootPath, name);
        if (!rootPath.exists()) {
        	rootPath.mkdirs();
        }   
        // Cache hit: the file is decoded on the caller's thread and the callback runs directly,
        // bypassing the pool.
        if (cacheFile.exists()) {
        	Bitmap bitmap = BitmapUtils.loadImage(cacheFile);
        	callBack.onLoaded(bitmap);
        } else {
        	synchronized (bitmapTaskPool) {
        		List<BitmapCallBack> list = bitmapTaskPool.get(name);
        		// Example: A and B request the same url while it is not cached. A creates the list
        		// and schedules the download, and B only appends, so one download serves both.
        		if (list == null) {
		        	list = new ArrayList<BitmapCallBack>();
		        	bitmapTaskPool.put(name, list);
		        	list.add(callBack);
		        	
		        	executor.execute(new Runnable() {
						@Override
						public void run() {
							// Removing the entry lets a later request schedule a fresh download.
							if (sandbox == null || sandbox.httpService == null) {
								synchronized (bitmapTaskPool) {
									bitmapTaskPool.remove(name);
								}
								return;
							}
							// Writes into cacheFile; on failure bitmap stays null and that null is
							// what every waiting callback receives.
							boolean ret = sandbox.httpService.download(url, cacheFile, null);
		        			Bitmap bitmap = null;
		        			if (ret) {
		        				bitmap = BitmapUtils.loadImage(cacheFile);
		        			}
		        			
		        			synchronized (bitmapTaskPool) {
			        			List<BitmapCallBack> list = bitmapTaskPool.get(name);
		        				if (list != null) {
		        					// Callbacks run on the worker thread while the lock is held; a
		        					// request arriving after the removal starts a new download.
		        					for (BitmapCallBack cb : list) {
		        						cb.onLoaded(bitmap);
		        					}
		        				}
		        				bitmapTaskPool.remove(name);
		        			}
						}
		        	});
        		} else {
        			list.add(callBack);
        		}
        	} // synchronized(bitmapTaskPool)
        }
	}
	
	public static void loadFile(String url, File rootPath, final FileCallBack callBack, final GlobalSandbox sandbox) {
        final String name = OSUtils.getHash(url, sandbox);
        final File cacheFile = new File(rootPath, name);
        if (!rootPath.exists()) {
        	rootPath.mkdirs();
        }    
        
        if (cacheFile.exists()) {
        	// Same scheme as loadBitmap, but the callback gets the cached File, or null after a
        	// failed download.
        	callBack.onLoaded(cacheFile);
        } else {
        	synchronized (fileTaskPool) {
        		List<FileCallBack> list = fileTaskPool.get(name);
        		if (list == null) {
		        	list = new ArrayList<FileCallBack>();
		        	fileTaskPool.put(name, list);
		        	list.add(callBack);
		        	
		        	executor.execute(new Runnable() {
						@Override
						public void run() {
							if (sandbox == null || sandbox.httpService == null) {
								synchronized (fileTaskPool) {
									fileTaskPool.remove(name);
								}
								return;
							}
		        			boolean ret = sandbox.httpService.download(url, cacheFile, null);
		        			File file = null;
		        			if (ret) {
		        				file = cacheFile;
		        			}
		        			
		        			synchronized (fileTaskPool) {
			        			List<FileCallBack> list = fileTaskPool.get(name);
		        				if (list != null) {
		        					for (FileCallBack cb : list) {
		        						cb.onLoaded(file);
		        					}
		        				}
		        				fileTaskPool.remove(name);
		        			}
						}
		        	});
        		} else {
        			list.add(callBack);
        		}
        	} // synchronized(fileTaskPool)
        }
	}
	
	/**
	 * Carries the etag into the anonymous subclass below; this base run does nothing.
	 */
	static class DownLoadRunable implements Runnable{
		String etag;
		public void setEtag(String etag){
			this.etag=etag;
		}
		@Override
		public void run() {}
		
	}
	
	/**
     * 在线图片加载
     * @param url
     * @param callBack
     * @param sandbox
     */
	public static void loadHttpDrawable(final String url, final DrawableCallBack callBack, final GlobalSandbox sandbox) {
		final String name = OSUtils.getHash(url, sandbox);
		
		// Memory caches are keyed by sandbox.hashCode().
		BitmapLruCache bitmapCache=RealtimeDrawable.bitmpaCaches.get(sandbox.hashCode());
		//多个cdn拿已下载过的内容内容从内存中加载，资源已被回收则从数据库中查询
		if(bitmapCache!=null){
			// A hit counts only if the bitmap is not recycled; it returns at once without touching
			// the database.
			Bitmap bitmap = bitmapCache.get(name,10000001L);
			if(bitmap!=null&&!bitmap.isRecycled()){
				RealtimeDrawable drawable=new RealtimeDrawable(bitmap, sandbox);//采用共享引用，太占用
				drawable.setCurrentLoadPath(url);
				callBack.onLoaded(drawable);
				return;
			}
		}
		
		final CacheImageDBService cacheImageDBService=sandbox.cacheImageDBService;
		
		// The database lookup runs on the caller's thread and selects one of the three paths at
		// the end.
		DBCache cache=cacheImageDBService.exists(name);
		
		final DownLoadRunable load=new DownLoadRunable(){
			@Override
			public void run() {
				// The dedupe step may run on the caller's thread (miss or stale entry) or on a
				// ThreadPool background thread when a cached row cannot be decoded.
				synchronized (drawableTaskPool) {
	        		List<DrawableCallBack> list = drawableTaskPool.get(name);
	        		if (list == null) {
			        	list = new ArrayList<DrawableCallBack>();
			        	drawableTaskPool.put(name, list);
			        	list.add(callBack);
			        	executor.execute(new Runnable() {
							@Override
							public void run() {
								if (sandbox == null || sandbox.httpService == null) {
									synchronized (drawableTaskPool) {
										drawableTaskPool.remove(name);
									}
									return;
								}
								
								// Sends the etag, which is null unless a stale row supplied one; a
								// null result means the download failed.
								DBCache newCache = sandbox.httpService.download(url,1,etag,null,sandbox);
			        			if (newCache!=null) {
			        				Bitmap bitmap=newCache.getBitmapData();
			        				RealtimeDrawable drawable=new RealtimeDrawable(bitmap, sandbox);
			        				drawable.setCurrentLoadPath(url);
			        				
			        				// The memory cache for the sandbox is created lazily, sized by
			        				// CAPManager.getBitmapCacheSize().
			        				BitmapLruCache bitmapLruCache=RealtimeDrawable.bitmpaCaches.get(sandbox.hashCode());
									if(bitmapLruCache==null){
										bitmapLruCache=new BitmapLruCache(CAPManager.getBitmapCacheSize());
										RealtimeDrawable.bitmpaCaches.put(sandbox.hashCode(), bitmapLruCache);
									}
									bitmapLruCache.put(newCache.url_key, bitmap, 10000001L);//共享引用，不可修改，太占用
			        				
		                        	synchronized (drawableTaskPool) {
			                        	List<DrawableCallBack> list = drawableTaskPool.get(name);
				        				if (list != null) {
				        					for (DrawableCallBack cb : list) {
				        						// All waiting callbacks receive the same drawable
				        						// instance.
				        						drawable.setCurrentLoadPath(url);
				        						cb.onLoaded(drawable);	
				        					}
				        				}
				        				drawableTaskPool.remove(name);
			                        }
			                        // The database row is saved only after the callbacks have run.
			                        sandbox.cacheImageDBService.save(newCache.url_key,newCache);
								}else{
									// After a failed download the entry is dropped and queued
									// callbacks get null.
									synchronized (drawableTaskPool) {
										List<DrawableCallBack> list = drawableTaskPool.remove(name);
										if (list != null) {
											for (DrawableCallBack cb : list) {
												cb.onLoaded(null);
											}
										}
									}
								}
							
							}
			        	});
	        		} else {
	        			list.add(callBack);
	        		}
	        	} // synchronized(drawableTaskPool)
			}

		};
		
		if(cache!=null){
			// Fresh only when cacheable is 1 and expired, in seconds, is later than now. Example:
			// now = 1,000,000 ms gives 1000 s, so expired 1001 is fresh and 1000 is stale.
			if(cache.cacheable==1&&(cache.expired>(System.currentTimeMillis()/1000))){
				//有缓存，无更新,有效
				ThreadPool.executeBack(new Runnable() {
					@Override
					public void run() {
						Long curTime = System.currentTimeMillis();
						DBCache cache=cacheImageDBService.load(name);
						
		        		// If the stored data cannot be decoded, the row is deleted and the
		        		// download path runs without an etag.
		        		Bitmap bitmap=cache.getBitmapData();
		        		
						if(bitmap==null){
							cacheImageDBService.delete(name);
							load.run();
							return;
						}
						

						BitmapLruCache bitmapLruCache=RealtimeDrawable.bitmpaCaches.get(sandbox.hashCode());
						if(bitmapLruCache==null){
							bitmapLruCache=new BitmapLruCache(CAPManager.getBitmapCacheSize());
							RealtimeDrawable.bitmpaCaches.put(sandbox.hashCode(), bitmapLruCache);
						}
						
						// Filling the memory cache lets the next request return from the check
						// near the top.
						bitmapLruCache.put(cache.url_key, bitmap, 10000001L);
						RealtimeDrawable drawable=new RealtimeDrawable(bitmap, sandbox);
						drawable.setCurrentLoadPath(url);
						callBack.onLoaded(drawable);
					}
					
				});

			}else{
				//有缓存，无更新（过期或类型为0）
				load.setEtag(cache.etag);
				load.run();
			}
		}else{
			
			load.run();
		}
	}
	

	/**
	 * Callers must accept null, which is delivered after a failed download.
	 */
	public static interface BitmapCallBack {
		void onLoaded(Bitmap bitmap);
	}
	
	public static interface DrawableCallBack {
		void onLoaded(RealtimeDrawable drawable);
	}
	
	public static interface FileCallBack {
		void onLoaded(File file);
	}
}
