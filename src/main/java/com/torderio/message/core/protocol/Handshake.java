/*
 * Builds the handshake body as the UTF-8 bytes of a JSON object whose one field, "token", holds
 * the given token.
 */
package com.torderio.message.core.protocol;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class Handshake {

	public String token; 
	
	public Handshake(String token) {
		this.token = token;
	}
	
	/**
	 * The JSON is rebuilt on each call, so a later change to token shows up in the next result.
	 */
	public byte[] getBytes() throws UnsupportedEncodingException, JSONException {
		JSONObject jo = new JSONObject();
		jo.put("token", token);
		return NBSJSONObjectInstrumentation.toString(jo).getBytes("UTF-8");
	}
}
