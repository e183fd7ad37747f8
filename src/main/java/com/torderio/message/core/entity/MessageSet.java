/*
 * Mutable record that ProtocolUtil.readMessageSet fills field by field, in declaration order, from
 * one message record on the stream; toString dumps every field for logging.
 */
package com.torderio.message.core.entity;

import java.io.Serializable;

public class MessageSet implements Serializable{
	public long offset;   /* 偏移量*/

	public int p1;    /*  crc */

	public byte p2; /* 魔术字 1 字节 */

	public byte p3; /* 属性 1 字节 */

	public long p4; /* 时间戳 */

	public int p5; /* KeyLength */

	public String key6;   /* Key */

	public int p7; /* 消息长度 */

	public String message8;    /* 消息 */

	@Override
	public String toString() {
		return "MessageSet{" +
				"offset=" + offset +
				", p1=" + p1 +
				", p2=" + p2 +
				", p3=" + p3 +
				", p4=" + p4 +
				", p5=" + p5 +
				", key6='" + key6 + '\'' +
				", p7=" + p7 +
				", message8='" + message8 + '\'' +
				'}';
	}
}
