/*
 * Wraps a bitmap with its size in bytes and a timestamp, so a cache can weigh entries and detect
 * stale ones.
 */
package com.hp.eos.android.cache;

import android.graphics.Bitmap;

// 位图数据存储块
public class BitmapBlock {
	private final Bitmap bitmap;
	public final int size;
	private long timestamp = 0;

	public BitmapBlock(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.size = bitmap.getRowBytes() * bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
