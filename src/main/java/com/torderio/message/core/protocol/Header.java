package com.torderio.message.core.protocol;

/**
 * 描述协议头.
 */
public class Header {
	
	/**
	 * The fields take 4 + 2 + 4 + 2 + 4 bytes on the wire, which gives HEADER_LENGTH 16 including
	 * Size.
	 */
	public int Size;	/* 包的大小 */
	public short Version; /* 协议版本 */
	public int OpCode;    /* 操作代码 */
	public short Flag;    /* Flag    */
	public int CorrelationID; /* 请求ID */
	
	/**
	 * header的固定长度.
	 */
	public static final int HEADER_LENGTH = 16;
	
}
