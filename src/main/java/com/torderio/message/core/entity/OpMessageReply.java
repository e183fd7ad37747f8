/*
 * Codec whose body is two length-prefixed strings, topic then messages; readFrom has to read them
 * in the same order that writeTo writes them.
 */
package com.torderio.message.core.entity;

import com.torderio.message.core.protocol.Codec;
import com.torderio.message.core.protocol.ProtocolException;
import com.torderio.message.core.protocol.ProtocolUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpMessageReply implements Codec {

	public String topic;
	public String messages;
	
	@Override
	public void readFrom(DataInputStream in) throws IOException {
		topic = ProtocolUtil.readShortString(in);
		messages = ProtocolUtil.readShortString(in);
	}

	@Override
	public void writeTo(DataOutputStream os) throws IOException,
			ProtocolException {
		ProtocolUtil.writeShortString(os, topic);
		ProtocolUtil.writeShortString(os, messages);
	}

	@Override
	public int sizeInBytes() {
		// Each short string costs 2 length bytes plus its UTF-8 bytes, so a topic "ab" and a null
		// messages field give 4 + 2 = 6.
		return ProtocolUtil.shortStringLength(topic) + ProtocolUtil.shortStringLength(messages);
	}

}
