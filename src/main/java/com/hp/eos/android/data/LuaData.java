package com.hp.eos.android.data;

import android.util.Base64;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Binary data (such as encoded image bytes) handed to Lua.
 */
public class LuaData {

	private final byte[] bytes;

	public LuaData(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public int getLength() {
		return bytes == null ? 0 : bytes.length;
	}

	public String getBase64String() {
		return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/**
	 * Writes the bytes to path; false when that fails.
	 */
	public boolean writeToFile(String path) {
		if (bytes == null) {
			return false;
		}
		try {
			FileUtils.writeByteArrayToFile(new File(path), bytes);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
