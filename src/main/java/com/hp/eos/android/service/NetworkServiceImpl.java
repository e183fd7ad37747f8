/*
 * Wraps Apache Commons Codec's URLCodec to URL-encode and decode strings, using a fresh codec for
 * each call.
 */
package com.hp.eos.android.service;

import com.hp.eos.android.sandbox.GlobalSandbox;

import org.apache.commons.codec.net.URLCodec;

public class NetworkServiceImpl implements NetworkService{
	private GlobalSandbox globalSandbox;
	public NetworkServiceImpl(GlobalSandbox sandbox) {
		this.globalSandbox=sandbox;
	}
	private final String STATUS_ERROR = "{\"status\":0}";
	private String TAG = NetworkServiceImpl.class.getSimpleName();

	@Override
	public String urldecode(String msg) {
		try {
			URLCodec decode = new URLCodec();
			msg = decode.decode(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	@Override
	public String urlencode(String msg) {
		String result = null;

		try {
			URLCodec enc = new URLCodec();
			result = enc.encode(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
