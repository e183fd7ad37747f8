/*
 * Reply to a handshake, holding an error code and a heartbeat interval as two big-endian shorts.
 */
package com.torderio.message.core.entity;

import com.torderio.message.core.protocol.Codec;
import com.torderio.message.core.protocol.ProtocolException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HandshakeReply implements Codec{
	public short errorCode; 
	public short heartbeatInterval;
	


	@Override
	public void readFrom(DataInputStream in) throws IOException {
		errorCode = in.readShort();
		heartbeatInterval = in.readShort();
	}

	@Override
	public void writeTo(DataOutputStream os) throws IOException, ProtocolException {
		os.writeShort(errorCode);
		os.writeShort(heartbeatInterval);
	}

	@Override
	public int sizeInBytes() {
		// Two shorts of two bytes each, matching writeTo.
		return 2+2;
	}

}
