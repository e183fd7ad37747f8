/*
 * Reads and writes the wire protocol's field encodings. Strings go as a signed 16-bit length
 * followed by UTF-8 bytes, with -1 marking null. Message lists go as an int count followed by that
 * many records, each parsed into a MessageSet. shortStringLength mirrors writeShortString, so a
 * Codec's sizeInBytes matches what it writes.
 */
package com.torderio.message.core.protocol;

import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.message.core.entity.MessageSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ProtocolUtil {
    public static String ProtocolEncoding = "UTF-8";
    public static String TAG = "MESSAGE";

    public static String readShortString(DataInputStream in) throws IOException {
        // The length is read as a signed short, so any negative value yields null, not only the -1
        // that writeShortString emits; an empty string round-trips as length 0.
        int size = in.readShort();
        if (size < 0) {
            return null;
        } else {
            byte[] b = new byte[size];
            in.readFully(b);
            return new String(b, ProtocolEncoding);
        }
    }

    public static void writeShortString(DataOutputStream os, String s) throws IOException, ProtocolException {
        if (s == null) {
            os.writeShort(-1);
            return;
        }
        byte[] b = s.getBytes(ProtocolEncoding);
        // The encoded length must fit in a signed short, at most 32767 bytes, which can be fewer
        // characters for multi-byte text.
        if (b.length > Short.MAX_VALUE) {
            throw new ProtocolException("String exceeds the maximum size of " + Short.MAX_VALUE + ".");
        }

        os.writeShort(b.length);
        os.write(b);
    }

    public static int shortStringLength(String s) throws ProtocolException {
        if (s == null) {
            // A null string takes only its 2-byte length marker.
            return 2;
        } else {
            int length = 0;
            try {
                byte[] b = s.getBytes(ProtocolEncoding);

                if (b.length > Short.MAX_VALUE) {
                    throw new ProtocolException("String exceeds the maximum size of " + Short.MAX_VALUE + ".");
                }

                length = b.length;
            } catch (UnsupportedEncodingException ex) {
                // Unlike writeShortString, this method rethrows an encoding failure as a
                // ProtocolException.
                throw new ProtocolException("string encoding exception", ex);
            }

            return 2 + length;
        }
    }


    public static ArrayList<MessageSet> readMessages(DataInputStream in) throws IOException {
        // A zero or negative count skips the loop and returns an empty list; each record is logged
        // as it is read.
        int count = in.readInt();
        ArrayList<MessageSet> messageSets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MessageSet set = readMessageSet(in);
            LogUtil.log(ProtocolUtil.TAG, set.toString());
            messageSets.add(set);
        }
        return messageSets;
    }

    public static MessageSet readMessageSet(DataInputStream in)
            throws IOException {

        MessageSet messageSet = new MessageSet();
        messageSet.offset = in.readLong();

        int size = checkLength(in.readInt());
        byte[] bs = new byte[size];

        messageSet.p1 = in.readInt();
        messageSet.p2 = in.readByte();
        messageSet.p3 = in.readByte();

        // The 8-byte p4 is present only when p2 is positive; otherwise p4 stays 0 and reading goes
        // straight on to the key length.
        if (messageSet.p2 > 0) {
            messageSet.p4 = in.readLong();
        }

        messageSet.p5 = in.readInt();
        // A key length of zero or less means no key bytes follow, and key6 stays null.
        if (messageSet.p5 > 0) {
            byte[] keyBytes = new byte[checkLength(messageSet.p5)];
            in.readFully(keyBytes);
            messageSet.key6 = new String(keyBytes, "utf-8");
        }
        messageSet.p7 = in.readInt();
        // The message bytes are always read, so p7 must lie between 0 and 1 MiB; a length of 0
        // gives an empty string.
        byte[] messageBytes = new byte[checkLength(messageSet.p7)];
        in.readFully(messageBytes);
        messageSet.message8 = new String(messageBytes, "utf-8");
        return messageSet;
    }

    private static int checkLength(int length) throws ProtocolException {
        // Lengths are bounded before any array is allocated, so a corrupt negative or oversized
        // value fails as a ProtocolException.
        if (length < 0 || length > Packet.MAX_PACKET_SIZE) {
            throw new ProtocolException("Invalid length: " + length);
        }
        return length;
    }
}
