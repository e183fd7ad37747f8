package com.hp.eos.android.database;

/**
 * Persistent key/value store of a container; values belong to a scope (an app id or other scope
 * name) and may expire.
 */
public interface SystemDatabase {

	Object load(String key, String scope);

	String loadString(String key);

	String loadString(String key, String scope);

	void save(String key, Object data);

	void save(String key, Object data, String scope);

	/**
	 * expried is the lifetime in seconds; null keeps the value without limit.
	 */
	void save(String key, Object data, String scope, Double expried);

	void delete(String key, String scope);
}
