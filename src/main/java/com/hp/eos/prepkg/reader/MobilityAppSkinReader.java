/*
 * Reads the per-skin file tables from a package file. The constructor follows a long stored 16
 * bytes before the end of the file and checks two magic shorts at that position. The first call to
 * load then reads a pool of path strings from exactly where the pointer stopped. After that, each
 * load seeks to a skin's offset and appends that skin's file entries.
 */
package com.hp.eos.prepkg.reader;

import com.hp.eos.prepkg.reader.model.MobilityAppFile;
import com.hp.eos.prepkg.reader.model.MobilityAppSkin;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MobilityAppSkinReader {

	private RandomAccessFile skinIndexFile;
	/**
	 * Stays null until the first load, which reads it once. Later loads reuse it.
	 */
	private String[] constPool = null;

	public MobilityAppSkinReader(RandomAccessFile skinIndexFile)throws IOException {
		this.skinIndexFile = skinIndexFile;
		this.skinIndexFile.seek(this.skinIndexFile.length() - 16);
		this.skinIndexFile.seek(this.skinIndexFile.readLong());
		if(!verifyMagicNumber(skinIndexFile)){
			throw new IllegalArgumentException("Failed to verify the magic number for skin index file.");
		}
	}
	
	/**
	 * Reads from the current pointer without seeking. The first load must therefore come before
	 * any other seek on the shared file, or the pool is read from the wrong place.
	 */
	private void initConstPool() throws IOException{
		if(constPool == null){
			int constPoolLength = skinIndexFile.readInt();
			constPool = new String[constPoolLength];
			for(int i = 0; i < constPoolLength;++i){
				int pathLength = skinIndexFile.readInt();
				byte[] path = new byte[pathLength];
				skinIndexFile.read(path);
				constPool[i] = new String(path);
			}
		}
	}
	
	private void loadFiles(MobilityAppSkin appSkin) throws IOException{
		int skinOffset = appSkin.getOffset();
		int skinLength = appSkin.getLength();
		skinIndexFile.seek(skinOffset);
		// Each entry takes 13 bytes (three ints and a byte), and the loop stops when the pointer
		// reaches offset plus length. For example, offset 100 and length 26 give two entries and
		// stop at 126. The long cast keeps the sum from overflowing an int.
		while(skinIndexFile.getFilePointer() < (long) skinOffset + skinLength){
			int pathIndex = skinIndexFile.readInt();
			// pathIndex is a position in the constant pool, and the entry's path is the pool
			// string at that index.
			String path = constPool[pathIndex];
			int offset = skinIndexFile.readInt();
			int length = skinIndexFile.readInt();
			byte isInFixedPath = skinIndexFile.readByte();
			MobilityAppFile file = new MobilityAppFile(path,offset, length, isInFixedPath);
			appSkin.addFile(file);
		}
	}
	
	private boolean verifyMagicNumber(RandomAccessFile skinIndexFile)throws IOException {
		short firstMagicNumber = skinIndexFile.readShort();
		
		if (firstMagicNumber != (short) 0xABBA) {
			return false;
		}
		// the second half is only read when the first one matches
		short secondMagicNumber = skinIndexFile.readShort();
		return secondMagicNumber == (short) 0xBABE;
	}
	
	/**
	 * Appends to the skin each time it is called, so loading the same skin twice duplicates its
	 * files.
	 */
	public void load(MobilityAppSkin appSkin) throws IOException{
		initConstPool();
		loadFiles(appSkin);
	}
}
