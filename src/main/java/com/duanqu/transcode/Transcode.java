/*
 * Wraps a native transcoding engine behind the handle held in jniHandle, which the constructor
 * creates. Callers add source elements by path, set timing and crop parameters for them, and call
 * init with bitrate, frame rate, GOP, output size and paths. Then start, cancel and release act on
 * that same handle. init refuses to run until at least one element was added successfully. The on*
 * methods relay progress, completion, error and per-part events to the registered callback.
 */
package com.duanqu.transcode;

public class Transcode {


	long jniHandle = 0;
	private native long nativeCreate();
	static private native void nativeStart(long handle);
	static private native int nativeInit(long handle, int bps,int fps,int gop,int width,int height,String output,String cache);
	
	static private native int nativeAddElement(String path);
	
	static private native int nativeSetElementParam(long start,long end,long fade,int posx,int posy,int crop_width,int height);
	
	static private native void nativeCancel(long handle);
	private native void nativeRelase(long handle);
	
	public interface TranscodeCallback{
		void onProgress(int progress);
		void onComplete(long time);
		void onError(int error);
		void onPartComplete(int index);
	}
	
	
	TranscodeCallback callback = null;
	public void setCallback(TranscodeCallback cb){
		callback = cb;
	}
	
	/**
	 * Counts only elements whose native add returned 0; init reads it to reject a session with no
	 * elements.
	 */
	int  partCount;
	public Transcode() {
		callback = null;
		jniHandle = nativeCreate();
	}
	public int addElement(String path){
		// A zero native result is the only outcome that counts as a successful add, whatever this
		// method returns.
		int rv = nativeAddElement(path);
		if(rv== 0){
			partCount++;
		}
		return 0 ;
	}
	
	public int setElementParam(long start,long end,long fade,int posx,int posy,int crop_width,int height){
		return nativeSetElementParam(start,end,fade,posx,posy,crop_width,height);
	}
	public int init(int bps, int fps,int gop,int width, int height, String output,String cache){
		
		// With no successfully added element, this returns -1 without calling into native code.
		if(partCount <=0) return -1;
		return  nativeInit(jniHandle,bps,fps,gop,width,height,output,cache);
	}
	
	public void start(){
		 nativeStart(jniHandle);
	}
	public void cancel(){
		nativeCancel(jniHandle);
	}

	public void release(){
		nativeRelase(jniHandle);
	}
	/**
	 * Each relay method does nothing while no callback is set, so any event raised before
	 * setCallback is dropped.
	 */
	public void onProgress(int percent){
		if(callback != null) callback.onProgress(percent);
	}
	public void onComplete(long duration){
		if(callback != null) callback.onComplete(duration);
	}
	public void onError(int code){
		if(callback != null) callback.onError(code);
	}
	
	public void onPartComplete(int part){
		if(callback != null) callback.onPartComplete(part);
	}
}
