/*
 * Parses a handshake reply from UTF-8 JSON bytes into public fields: a code, error text and a
 * heartbeat interval.
 */
package com.torderio.message.core.protocol;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HandshakeReply {

	public int code;
	public int heartbeatInterval;
	public String error;
	
	public HandshakeReply() {
	}
	
	/**
	 * The opt getters fill in defaults for absent keys, 0 for the numbers and an empty string for
	 * error, while malformed JSON throws JSONException; the JSON key heartbeat fills
	 * heartbeatInterval.
	 */
	public void readFromBytes(byte[] bs) throws UnsupportedEncodingException, JSONException {
		String jsonString = new String(bs, "UTF-8");
		JSONObject jo = NBSJSONObjectInstrumentation.init(jsonString);
		code = jo.optInt("code");
		error = jo.optString("error");
		heartbeatInterval = jo.optInt("heartbeat");
	}
}
