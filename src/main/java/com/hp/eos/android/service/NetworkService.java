package com.hp.eos.android.service;

/**
 * URL encoding for Lua.
 */
public interface NetworkService {

	String urlencode(String msg);

	String urldecode(String msg);
}
