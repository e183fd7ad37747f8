package com.hp.eos.prepkg.reader.model;

/**
 * The app window size of the device, used to choose the best skin of a packaged app.
 */
public class DeviceInfo {

	private final short width;

	private final short height;

	public DeviceInfo(short width, short height) {
		this.width = width;
		this.height = height;
	}

	public short getWidth() {
		return width;
	}

	public short getHeight() {
		return height;
	}
}
