/*
 * Holds a mutable width and height; scale and shrink each return a new size and leave this one
 * unchanged.
 */
package com.hp.eos.android.adapter;

public final class ESize{
	
	
	public float width;
	public float height;
	
	public ESize(float _width, float _height){
		width = _width;
		height = _height;
	}
	public ESize scale(float scaleX, float scaleY){
		return new ESize(width * scaleX, height * scaleY);
	}
	
	public ESize shrink(float x, float y){
		return new ESize(width - x, height - y);
	}
}
