/*
 * Reads one framed packet from a big-endian stream: a 14-byte header (size int, version short,
 * opcode int, correlation id int), then a body whose type the opcode picks. The body parses its
 * own bytes through readFrom.
 */
package com.torderio.message.core;

import com.torderio.message.core.entity.Handshake;
import com.torderio.message.core.entity.HandshakeReply;
import com.torderio.message.core.entity.OpMessage;
import com.torderio.message.core.entity.OpMessageReply;
import com.torderio.message.core.protocol.Header;
import com.torderio.message.core.protocol.Packet;
import com.torderio.message.core.protocol.ProtocolException;

import java.io.DataInputStream;
import java.io.IOException;

public class Protocol {
	public static Packet createByBytesV1(DataInputStream nin) throws IOException {
		Packet p = new Packet();
		p.header = new Header();
		p.header.Size = nin.readInt(); 
		
		// Frames over 1 MiB (1048576 bytes) are rejected before any other header field is read.
		if (p.header.Size > 1024*1024) {
			throw new ProtocolException("Packet size is too large");
		}
		p.header.Version = nin.readShort();
		p.header.OpCode = nin.readInt();
		p.header.CorrelationID = nin.readInt(); 
		
		// Opcodes 1, 2, 5 and 6 get a body; any other opcode leaves body null, and no body bytes
		// are consumed.
		switch (p.header.OpCode) {
		case 1:
			p.body = new Handshake();
			break;
		case 2:
			p.body = new HandshakeReply();
			break;
		case 5:
			p.body = new OpMessage();
			break;
		case 6:
			p.body = new OpMessageReply();
			break;
		default:
			break;
		}
		
		if (p.body != null) {
			p.body.readFrom(nin);
		}
		
		return p;
	}
}
