package com.hp.eos.android.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One row of the image cache: the response body of a url with its headers, etag, cache flag and
 * expiry (seconds since the epoch).
 */
public class DBCache {

	public String url_key;

	public String header;

	public String etag;

	/**
	 * 1 when the response may be cached.
	 */
	public short cacheable;

	public byte[] data;

	public String type;

	public long expired;

	public DBCache() {
	}

	/**
	 * The body decoded as an image, or null when there is none.
	 */
	public Bitmap getBitmapData() {
		if (data == null || data.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
