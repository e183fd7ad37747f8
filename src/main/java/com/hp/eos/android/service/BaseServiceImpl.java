/*
 * Serves the basic script-facing calls on top of one GlobalSandbox. Key/value saves and loads go
 * to the sandbox's system database. JSON conversion, logging and MD5 hex digests of strings and
 * files are handled here. JSON and file helpers log their errors and return null or the
 * unconverted input instead of throwing.
 */
package com.hp.eos.android.service;

import android.util.Log;

import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.JSONUtil;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseServiceImpl implements BaseService {

	private String TAG = BaseServiceImpl.class.getName();

	GlobalSandbox globalSandbox;

	public BaseServiceImpl(GlobalSandbox sandbox) {
		this.globalSandbox = sandbox;
	}

	@Override
	public void save(String key, Object value, String op) {
		globalSandbox.getSystemDatabase().save(key, value, op);
	}

	@Override
	public Object load(String key, String op) {
		return globalSandbox.getSystemDatabase().load(key, op);
	}

	@Override
	public String dump(Object value) {
		// value must be non-null, since toString is called on it directly.
		Log.d(TAG, value.toString());
		return value.toString();
	}

	@Override
	public Object tojson(String json) {
		Log.d(TAG, "json string:" + json);
		if (json == null)
			return null;
		Object result = null;
		// Line breaks are stripped before the first character is tested, so a payload split over
		// lines still parses; only that first character chooses object or array, so a leading
		// space skips parsing.
		json = json.replace("\r", "").replace("\n", "");
		if (json.startsWith("{")) {
			try {
				result = JSONUtil.toJavaObject(new JSONObject(json));
			} catch (JSONException e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
		} else if (json.startsWith("[")) {
			try {
				result = JSONUtil.toJavaObject(new JSONArray(json));
			} catch (JSONException e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
			}
		}
		// On a parse error or non-JSON text the cleaned string is returned, e.g. "abc\n" comes
		// back as "abc".
		return result != null ? result : json;
	}

	@Override
	public String tostring(Object object) {
		try {
			Object o = JSONUtil.fromJavaObject(object);
			return o.toString();
		} catch (JSONException e) {
			Log.e(TAG, e.getLocalizedMessage(), e);

		}
		// null tells the caller the object could not be converted.
		return null;
	}

	@Override
	public void save(String key, Object value, String op, Double expires) {
		globalSandbox.getSystemDatabase().save(key, value, op, expires);
	}

	@Override
	public String md5String(String value) {
		// encodeHex gives lowercase hex, 32 characters for the 16-byte digest.
		return new String(Hex.encodeHex(DigestUtils.md5(value)));
	}

	@Override
	public String fileMd5(String value) {
		File file = new File(value);
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			// The whole file is read into memory before hashing; any failure, such as a missing
			// file, is logged and ends in a null result.
			String md5 = new String(Hex.encodeHex(DigestUtils.md5(IOUtils.toByteArray(is))));
			return md5;
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);
		} finally {
			// closeQuietly accepts null, which covers the case where the file could not be opened.
			IOUtils.closeQuietly(is);
		}
		return null;
	}

	@Override
	public String unzip(String zipfile, String path, boolean deleteZipFile) {
		return null;
	}

}
