/*
 * Holds one resource entry from a skin's file table: its path, the byte offset and length of its
 * data, and a fixed-path flag.
 */
package com.hp.eos.prepkg.reader.model;

public class MobilityAppFile {

	private String path;
	private int offset;
	private int length;
	private byte isInFixedPath;
	
	public MobilityAppFile(String path,int offset,int length,byte isInFixedPath) {
		super();
		this.path = path;
		this.offset = offset;
		this.length = length;
		this.isInFixedPath = isInFixedPath;
	}

	public int getLength() {
		return length;
	}

	public int getOffset() {
		return offset;
	}

	public String getPath() {
		return path;
	}

	public boolean isInfixedPath() {
		// Only the byte value 1 counts as true; any other value, such as 2, is false.
		return isInFixedPath == 1 ? true : false;
	}
	
	
}
