/*
 * Frames a protocol packet as a 16-byte header followed by a body. The first int on the wire
 * counts only the bytes after itself, so writeTo emits sizeInBytes() - 4, and readFrom reads that
 * many bytes into memory before splitting them into header fields and body. CreateV1 builds an
 * outgoing version-1 packet; only readFrom fills Header.Size.
 */
package com.torderio.message.core.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Random;

/**
 * 描述协议包.
 */
public class Packet {

    public Header header;
    public byte[] body;

    /**
     * 数据包的最大长度 1M.
     */
    public static final int MAX_PACKET_SIZE = 1048576;

    public static final int OpUnknown = 0;
    public static final int OpHandshake = 1;
    public static final int OpHandshakeReply = 2;
    public static final int OpHeartbeat = 3;
    public static final int OpHeartbeatReply = 4;
    public static final int OpMessage = 5;
    public static final int OpMessageReply = 6;

    public Packet() {
    }

    public static Packet CreateV1(int op, byte[] body) {
        Packet packet = new Packet();
        packet.header = new Header();
        packet.header.Version = 1;
        packet.header.OpCode = op;
        packet.header.Flag = 1;
        // The correlation ID is drawn from a generator seeded with the current time in
        // milliseconds, so it is pseudo-random, not sequential.
        packet.header.CorrelationID = new Random(new Date().getTime()).nextInt();
        packet.body = body;
        return packet;
    }

    public void readFrom(DataInputStream in) throws IOException {

        int size = in.readInt();

        // Both bounds are checked before allocating: sizes over 1 MiB fail, and anything under 12,
        // including negatives, cannot hold the header fields that follow the length.
        if (size > MAX_PACKET_SIZE) {
            throw new ProtocolException("Packet size is too large");
        }

        if (size < Header.HEADER_LENGTH - 4) {
            throw new ProtocolException("Packet size is too small");
        }

        byte[] b = new byte[size];
        in.readFully(b);

        DataInputStream nin = new DataInputStream(new ByteArrayInputStream(b));

        header = new Header();
        header.Size = size;
        header.Version = nin.readShort();
        header.OpCode = nin.readInt();
        header.Flag = nin.readShort();
        header.CorrelationID = nin.readInt();

        // The body is whatever follows the 12 header bytes: a size of 32 leaves a 20-byte body.
        int bodySize = size - Header.HEADER_LENGTH + 4;
        body = new byte[bodySize];
        nin.readFully(body);

    }

    public void writeTo(DataOutputStream os) throws IOException {
        // The length prefix leaves out its own 4 bytes: a 20-byte body gives sizeInBytes 36, so 32
        // is written.
        os.writeInt(sizeInBytes() - 4);
        os.writeShort(header.Version);
        os.writeInt(header.OpCode);
        os.writeShort(header.Flag);
        os.writeInt(header.CorrelationID);
        if (body != null) {
            os.write(body);
        }
    }

    public int sizeInBytes() {
        // A null body counts as 0 bytes, so the packet is the 16-byte header alone.
        int bodySize = 0;
        if (body != null) {
            bodySize = body.length;
        }
        return Header.HEADER_LENGTH + bodySize;
    }

}
