/*
 * Holds one skin of an app: the size values and the location of its file table as read from the
 * app index, plus the file entries that MobilityAppSkinReader appends later.
 */
package com.hp.eos.prepkg.reader.model;

import java.util.LinkedList;
import java.util.List;

public class MobilityAppSkin {

	/**
	 * Starts empty and is filled only through addFile.
	 */
	private List<MobilityAppFile> files = new LinkedList<MobilityAppFile>();
	private short smallWidth;
	private short width;
	private short height;
	private int offset;
	private int length;
	
	public MobilityAppSkin(short smallWidth,short width,short height,int offset,int length){
		this.smallWidth = smallWidth;
		this.width = width;
		this.height = height;
		this.offset = offset;
		this.length = length;
	}
	
	public void addFile(MobilityAppFile file){
		files.add(file);
	}
	
	/**
	 * Does a linear scan and returns the first entry whose path is equal, or null if none matches.
	 */
	public MobilityAppFile getFileByPath(String path){
		for(MobilityAppFile file:files){
			if(file.getPath().equals(path)){
				return file;
			}
		}
		return null;
	}
	
	/**
	 * Returns a new list, so adding to or removing from the result leaves this skin's files
	 * unchanged.
	 */
	public List<MobilityAppFile> getFiles(){
		List<MobilityAppFile> mobilityAppFiles = new LinkedList<MobilityAppFile>();
		mobilityAppFiles.addAll(this.files);
		return mobilityAppFiles;
	}

	public short getHeight() {
		return height;
	}

	public int getLength() {
		return length;
	}

	public int getOffset() {
		return offset;
	}

	public short getSmallWidth() {
		return smallWidth;
	}

	public short getWidth() {
		return width;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setSmallWidth(short smallWidth) {
		this.smallWidth = smallWidth;
	}

	public void setWidth(short width) {
		this.width = width;
	}
}
