/*
 * Reads the application index from a package file: the last 8 bytes hold a long offset to the
 * index, which opens with two magic shorts, then an app count and one record per app. Each load
 * variant seeks to that offset, checks the magic, and hands off to loadApps, which calls loadApp
 * once per app. loadApp reads the name, the fixed paths and the skin records in that order. Every
 * helper reads from the shared file pointer, so the call order is the file layout.
 */
package com.hp.eos.prepkg.reader;

import com.hp.eos.prepkg.reader.model.MobilityApp;
import com.hp.eos.prepkg.reader.model.MobilityAppSkin;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;

public class MobilityAppReader {

	/**
	 * Reads one app record starting at the current file position. Each skin record takes 14 bytes:
	 * three shorts and two ints. A skin's offset and length point at its file table, which
	 * MobilityAppSkinReader reads later.
	 */
	private MobilityApp loadApp(RandomAccessFile appIndexFile) throws IOException{
		String appName = loadAppName(appIndexFile);
		List<String> fixedPath = loadFixedPaths(appIndexFile);
		short skinCount = appIndexFile.readShort();
		List<MobilityAppSkin> appSkins = new LinkedList<MobilityAppSkin>();
		for(int i = 0; i < skinCount;++i){
			short smallWidth = appIndexFile.readShort();
			short width = appIndexFile.readShort();
			short height = appIndexFile.readShort();
			int offset = appIndexFile.readInt();
			int length = appIndexFile.readInt();
			MobilityAppSkin appSkin = new MobilityAppSkin(smallWidth, width, height, offset, length);
			appSkins.add(appSkin);
		}
		
		return new MobilityApp(appName, fixedPath, appSkins);
	}
	
	private short loadAppCount(RandomAccessFile appIndexFile)throws IOException{
		return appIndexFile.readShort();
	}
	
	private String loadAppName(RandomAccessFile appIndexFile) throws IOException{
		// The name is prefixed by a signed short length, and its bytes are decoded with the
		// platform default charset.
		short appNameLength = appIndexFile.readShort();
		byte[] appNameBytes = new byte[appNameLength];
		appIndexFile.read(appNameBytes);
		return new String(appNameBytes);
	}
	
	private List<MobilityApp> loadApps(RandomAccessFile appIndexFile) throws IOException {
		short appCount = loadAppCount(appIndexFile);
		// A count of zero or less yields null rather than an empty list, so callers must handle
		// null.
		if (appCount <= 0) {
			return null;
		}
		List<MobilityApp> apps = new LinkedList<MobilityApp>();

		for (int i = 0; i < appCount; i++) {
			MobilityApp app = loadApp(appIndexFile);
			apps.add(app);
		}
		
		return apps;
	}
	
	private List<String> loadFixedPaths(RandomAccessFile appIndexFile) throws IOException{
		List<String> fixedPath = new LinkedList<String>();
		short fixedPathCount = appIndexFile.readShort();
		for(int i = 0; i < fixedPathCount;++i){
			// Each path is prefixed by an int length, unlike the short length used for the app
			// name.
			int fixedPathLength = appIndexFile.readInt();
			byte[] fixedPathBytes = new byte[fixedPathLength];
			appIndexFile.read(fixedPathBytes);
			fixedPath.add(new String(fixedPathBytes));
		}
		return fixedPath;
	}
	
	private boolean verifyMagicNumber(RandomAccessFile appIndexFile) throws IOException {
		// Both shorts are read before any comparison, so the pointer always advances 4 bytes,
		// whether or not the check passes.
		short firstMagicNumber = appIndexFile.readShort();
		short secondMagicNumber = appIndexFile.readShort();
		if (firstMagicNumber != (short) 0xABBE) {
			return false;
		}
		return secondMagicNumber == (short) 0xBABE;
	}
	
	/**
	 * Opens the file itself and closes it in the finally block, even when the magic check throws.
	 */
	public List<MobilityApp> load(File file) throws IOException {
		RandomAccessFile appIndexFile = new RandomAccessFile(file, "r");
		try {
			// The index offset is the trailing 8-byte long. For example, in a 1000-byte file it is
			// read from byte 992.
			appIndexFile.seek(appIndexFile.length() - 8);
			long offset = appIndexFile.readLong();
			appIndexFile.seek(offset);
			if (!verifyMagicNumber(appIndexFile)) {
				throw new IllegalArgumentException("Failed to verify the magic number for app index file.");
			}
			List<MobilityApp> apps = loadApps(appIndexFile);
			return apps;
		} finally {
			appIndexFile.close();
		}
	}
	
	/**
	 * Leaves the caller's file open and positioned just past the index, which PrepkgFileManager
	 * relies on.
	 */
	public List<MobilityApp> load(RandomAccessFile appIndexFile) throws IOException{
		appIndexFile.seek(appIndexFile.length() - 8);
		long offset = appIndexFile.readLong();
		appIndexFile.seek(offset);
		if (!verifyMagicNumber(appIndexFile)) {
			throw new IllegalArgumentException("Failed to verify the magic number for app index file.");
		}
		return loadApps(appIndexFile);
	}
}
