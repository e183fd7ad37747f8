/*
 * Keeps bitmaps in an LRU cache weighted by byte size, keyed by string and checked against a
 * timestamp stored with each entry.
 */
package com.hp.eos.android.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapLruCache {
	private final LruCache<String, BitmapBlock> cache;

	// 内存块总大小
	public BitmapLruCache(int totalMemory) {
		cache = new LruCache<String, BitmapBlock>(totalMemory) {

			@Override
			protected void entryRemoved(boolean evicted, String key,
					BitmapBlock oldValue, BitmapBlock newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
			}

			@Override
			protected int sizeOf(String key, BitmapBlock value) {
				// Weighing by bytes makes the constructor's capacity a byte budget rather than an
				// entry count; a 100-row bitmap with 400 row bytes weighs 40000.
				return value.size;
			}
		};
	}

	// 释放所有缓存资源
	public void evictAll() {
		cache.evictAll();
	}

	public Bitmap get(String key, long timestamp) {
		BitmapBlock block = cache.get(key);
		if (block != null) {
			if (block.getTimestamp() == timestamp) {
				return block.getBitmap();
			} else {
				// A timestamp mismatch marks the entry stale, so it is dropped and the caller gets
				// null.
				cache.remove(key);
			}
		}
		return null;
	}

	public void put(String key, Bitmap bitmap, long timestamp) {
		if (bitmap != null) {
			BitmapBlock block = new BitmapBlock(bitmap);
			block.setTimestamp(timestamp);
			cache.put(key, block);
		}
	}
}
