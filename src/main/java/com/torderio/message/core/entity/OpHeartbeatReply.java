/*
 * Codec for a message with no payload: readFrom consumes no bytes, writeTo emits none and
 * sizeInBytes reports 0, so the packet header alone carries it.
 */
package com.torderio.message.core.entity;

import com.torderio.message.core.protocol.Codec;
import com.torderio.message.core.protocol.ProtocolException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpHeartbeatReply implements Codec {


	public OpHeartbeatReply() {
		
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {

	}

	@Override
	public void writeTo(DataOutputStream os) throws IOException,
			ProtocolException {
	}

	@Override
	public int sizeInBytes() {
		return 0;
	}
}
