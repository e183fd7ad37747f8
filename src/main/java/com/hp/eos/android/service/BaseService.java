package com.hp.eos.android.service;

/**
 * Basic helpers offered to Lua: persistent values, JSON, hashes and unzip.
 */
public interface BaseService {

	void save(String key, Object value, String op);

	void save(String key, Object value, String op, Double expires);

	Object load(String key, String op);

	String dump(Object value);

	Object tojson(String json);

	String tostring(Object object);

	String md5String(String value);

	String fileMd5(String value);

	String unzip(String zipfile, String path, boolean deleteZipFile);
}
