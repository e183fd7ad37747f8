/*
 * Declares the container's HTTP calls: connectivity checks; downloads to a new file, to a given
 * file or into a DBCache entry; and GET and POST requests that return either the okhttp Response
 * or its body as a string.
 */
package com.hp.eos.android.service;

import com.hp.eos.android.data.DBCache;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.view.ProgressMonitor;

import java.io.File;
import java.util.HashMap;

import okhttp3.Response;

/**
 * HTTP access of the container: connectivity, GET/POST and downloads.
 */
public interface HttpService {

	boolean isConnected();

	boolean isMobile();

	boolean isWifi();

	File download(String url, ProgressMonitor progMonitor);

	File download(String url, int tries, ProgressMonitor progMonitor);

	File download(String url, boolean query, ProgressMonitor progMonitor);

	File download(String url, int tries, boolean query, ProgressMonitor progMonitor);

	boolean download(String url, File destFile, ProgressMonitor progMonitor);

	boolean download(String url, File destFile, int tries, ProgressMonitor progMonitor);

	/**
	 * This is the only download that takes an etag and the global sandbox, and it returns a
	 * DBCache instead of a file or a success flag.
	 */
	DBCache download(String url, int tries, String etag, ProgressMonitor progMonitor, GlobalSandbox globalSandbox);

	Response get(String url);

	Response get(String url, HashMap<String, Object> params);

	Response get(String url, HashMap<String, Object> params, HashMap<String, String> headers);

	String getAsString(String url);

	String getAsString(String url, HashMap<String, Object> params);

	String getAsString(String url, HashMap<String, Object> params, HashMap<String, String> headers);

	Response post(String url, HashMap<String, Object> params);

	Response post(String url, HashMap<String, Object> params, HashMap<String, Object> formParams);

	/**
	 * This overload takes formParams before params, while the postAsString overload with headers
	 * takes params first, so arguments must be placed by position with care.
	 */
	Response post(String url, HashMap<String, Object> formParams, HashMap<String, Object> params, HashMap<String, String> headers);

	String postAsString(String url, HashMap<String, Object> params);

	String postAsString(String url, HashMap<String, Object> params, HashMap<String, Object> formParams);

	String postAsString(String url, HashMap<String, Object> params, HashMap<String, Object> formParams, HashMap<String, String> headers);
}
