/*
 * Handshake body carrying two strings, token then deviceId. They are read and written through
 * ProtocolUtil in that same order, and sizeInBytes adds up both encoded lengths.
 */
package com.torderio.message.core.entity;

import com.torderio.message.core.protocol.Codec;
import com.torderio.message.core.protocol.ProtocolException;
import com.torderio.message.core.protocol.ProtocolUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Handshake implements Codec {
	public String token;
	public String deviceId;
	
	public Handshake() {		
	}
	
	public Handshake(String token,String deviceId)
	{
		this.token=token;
		this.deviceId=deviceId;
	}
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// The field order here must match writeTo, or the two strings swap on the receiving side.
		token = ProtocolUtil.readShortString(in);
		deviceId = ProtocolUtil.readShortString(in);
	}

	@Override
	public void writeTo(DataOutputStream os) throws IOException, ProtocolException  {
		ProtocolUtil.writeShortString(os, token);
		ProtocolUtil.writeShortString(os, deviceId);
	}
	@Override
	public int sizeInBytes() {
		// Must stay equal to the bytes writeTo emits.
		return ProtocolUtil.shortStringLength(token)+ProtocolUtil.shortStringLength(deviceId);
	}
}
