/*
 * Shows a full-screen camera dialog whose preview frames go to a ZBarDecoder, and reports decoded
 * symbols to a ScanListener. scan() rebuilds the decoder when configs exist, opens the camera and
 * attaches the preview. previewCb rotates portrait frames, lazily derives a pixel crop from
 * rectParam and stops the preview on the first decode. The previewing flag gates an autofocus
 * loop, and dismissing the dialog releases the camera.
 */
package com.hp.eos.android.service.zbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.hp.eos.android.conf.CAPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

@SuppressWarnings("deprecation")
@SuppressLint("HandlerLeak")
public class ZbarView  {

	private Camera mCamera;
	private CameraPreview mPreview;
	private Handler autoFocusHandler;
	private FrameLayout mContentView;
	private FrameLayout scanPreviewContent;
	private FrameLayout scanOverlayViewContent;

	ZBarDecoder zBarDecoder;
	/** 扫描裁剪范围 */
	private RectF mCropRect=null;
	/** 扫描裁剪参数 */
	private RectF rectParam=null;
	private boolean previewing = true;
	private ScanListener listener;
	/**
	 * Raw ZBar config strings, replayed onto a fresh decoder by each scan() while the list is
	 * non-empty.
	 */
	ArrayList<String> configs=new ArrayList<String>();

	private CameraManager mCameraManager;

	private FullDialog dialog;

	public ZbarView() {
		final  Activity activity=CAPManager.getCurrentActivity();
		mContentView=new FrameLayout(activity);
		scanPreviewContent=new FrameLayout(activity);
		scanOverlayViewContent=new FrameLayout(activity);
		mContentView.addView(scanPreviewContent);
		mContentView.addView(scanOverlayViewContent);
		zBarDecoder=new ZBarDecoder();
	}

	/**
	 * Maps rectParam screen fractions to screen pixels, then to camera pixels, taking width from
	 * the resolution's y and height from its x; for example, screen 1080×1920 with resolution
	 * 1920×1080 keeps a left of 0.1 at 108. Multiplying before dividing keeps integer precision.
	 */
	private void initCrop(){
		int width =mContentView.getResources().getDisplayMetrics().widthPixels;
		int height =mContentView.getResources().getDisplayMetrics().heightPixels;
		int cWidth=mCameraManager.getCameraResolution().y;
		int cHeight=mCameraManager.getCameraResolution().x;
		RectF rect=new RectF(rectParam.left*width,rectParam.top*height,(rectParam.left+rectParam.width())*width,(rectParam.top+rectParam.height())*height);
		int cropLeft = (int)rect.left;
		int cropTop =(int)rect.top;
		int cropWidth =(int)rect.width();
		int cropHeight=(int)rect.height();
		cropLeft = cropLeft* cWidth/ width;
		cropTop =cropTop* cHeight/ height;
		cropWidth =cropWidth* cWidth/ width;
		cropHeight=cropHeight* cHeight/ height;
		mCropRect=new RectF(cropLeft, cropTop, cropWidth + cropLeft, cropHeight + cropTop);
	}

	public void addConfig(String key){
		configs.add(key);
	}

	private Runnable doAutoFocus = new Runnable() {
		public void run() {
			if (previewing)
				mCamera.autoFocus(autoFocusCB);
		}
	};

	Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Size size = camera.getParameters().getPreviewSize(); 
			// 转屏问题，回调的数据是横屏模式的，转屏之后需要将数据转为竖屏，否则会出现旋转九十度的现象。
			byte[] rotatedData = data;  
			// Rotates the luminance plane 90° clockwise: source (x, y) lands at row x, column
			// height−1−y, so in a 4×2 frame (0,0) goes to index 1 and (3,1) to index 6. Only
			// width×height bytes are copied, the rest stay zero, and width and height are then
			// swapped to describe the rotated frame.
			if(CAPManager.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				rotatedData = new byte[data.length];
				for (int y = 0; y < size.height; y++) {  
					for (int x = 0; x < size.width; x++){  
						rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width]; 
					}  
				}  
				int tmp = size.width;  
				size.width = size.height;  
				size.height = tmp; 
			}			
			// The crop is built once, from the first frame after setCropRect, as fractions of the
			// possibly rotated frame; rectParam (0.1,0.2,0.9,0.8) on 480×640 gives
			// (48,128,432,512).
			if(mCropRect==null&&rectParam!=null){
				int baseWidth=size.width;
				int baseHeight=size.height;
				mCropRect=new RectF(rectParam.left*baseWidth, rectParam.top*baseHeight, rectParam.right*baseWidth, rectParam.bottom*baseHeight);
			}
			SymbolSet result=decoder(rotatedData, size.width, size.height);
			if (result!=null) {
				// Clearing the flag and callback ends both the autofocus loop and further
				// decoding; each symbol then gets its own scanSuccess call with a map of data and
				// type.
				previewing = false;
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				Iterator<Symbol> it = result.iterator();
				while (it.hasNext()) {
					Symbol sym = it.next();
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("data", sym.getData());
					map.put("type", sym.getType());
					if(listener!=null){
						listener.scanSuccess(map);
					}


				}
			}
		}
	};

	public interface ScanListener{
		public void scanSuccess(Object obj);
		public void scanFail();
	}

	@SuppressWarnings({ "javadoc" })
	public SymbolSet decoder(byte[] data, int w,int h){
		return zBarDecoder.decoder(data, w, h,mCropRect);
	}


	/**
	 * 配置扫码器
	 */
	public void scan(){
		// The decoder is rebuilt so the configs apply on top of the default densities rather than
		// earlier settings; with an empty list the current decoder is kept.
		if(configs.size()>0){
			if(zBarDecoder!=null){
				zBarDecoder.destory();
				zBarDecoder=null;
			}	
			zBarDecoder=new ZBarDecoder();
			for(String item:configs){
				zBarDecoder.setConfig(item);
			}			
		}		


		// new Handler() binds to the calling thread's looper, so scan() must run on a looper
		// thread such as the UI thread; the autofocus loop posts to it.
		autoFocusHandler = new Handler();
		//new to init camara
		mCameraManager = new CameraManager(CAPManager.getCurrentActivity());
		// If the camera cannot open, the listener gets scanFail and no dialog is shown.
		try {
			mCameraManager.openDriver();
		} catch (Exception e) {
			e.printStackTrace();
			if(listener!=null){
				listener.scanFail();
			}
			return;
		}

		mCamera =mCameraManager.getCamera();

		mPreview = new CameraPreview(CAPManager.getCurrentActivity(), mCamera, previewCb,autoFocusCB);
		scanPreviewContent.removeAllViews();

		previewing=true;
		scanPreviewContent.addView(mPreview);
		// The dialog and its content view are created once and reused; its dismiss listener
		// releases the camera every time it closes.
		if (dialog==null) {
			dialog = new FullDialog(CAPManager.getCurrentActivity());
			dialog.setContentView(mContentView);
			dialog.show();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					releaseCamera();
				}
			});
		}else {
			dialog.show();
		}


	}

	/**
	 * dialog exists only after a scan() that opened the camera, and dismissing it triggers
	 * releaseCamera.
	 */
	public void cancle(){
		dialog.dismiss();
	}


	/**
	 * After each focus attempt, success or not, doAutoFocus is posted one second later and
	 * refocuses only while previewing, so the loop ends once a decode or release clears the flag.
	 */
	Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {

			autoFocusHandler.postDelayed(doAutoFocus, 1000);
		}
	};
	public ScanListener getListener() {
		return listener;
	}

	public void setCropRect(RectF rectParam) {
		this.rectParam = rectParam;
		// Clearing mCropRect makes the next frame recompute the crop from the new fractions.
		mCropRect = null;
	}

	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	private void releaseCamera() {
		if(mCamera!=null){
			previewing = false;
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCameraManager.closeDriver();
			mCamera = null;				
		}			
	}

	/**
	 * 移除所有扫码类型
	 */
	public void removeAllConfig(){
		// Resets to a decoder with only the default densities and empties configs, so the next
		// scan() keeps this decoder.
		if(zBarDecoder!=null){
			zBarDecoder.destory();
			zBarDecoder=null;
		}	
		zBarDecoder=new ZBarDecoder();
		configs.clear();
	}

	/**
	 * 设置以上的view
	 * @param v
	 */
	public void setOverlayView(View v){
		scanOverlayViewContent.removeAllViews();
		scanOverlayViewContent.addView(v);
	}

	/** 获取二维码结果 */
	public String GetResultByCode(int symbolType) {
		String type = "";
		switch (symbolType) {
		case Symbol.QRCODE:
			type ="二维码";
			break;
		case Symbol.CODABAR:
		case Symbol.CODE128:
			type = "条形码";			
			break;
		case Symbol.ISBN10:
		case Symbol.ISBN13:
			type ="图书ISBN号";
			break;
		default:
			break;
		}
		return type;
	}
}
