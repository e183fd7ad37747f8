/*
 * A SurfaceView that sizes itself to a camera preview's aspect ratio. setPreviewSize stores a
 * short side, a long side and their ratio, then requests layout; onMeasure picks a width from the
 * spec and derives height as width times ratio, shrinking both if the height exceeds the bound.
 * Until setPreviewSize runs, both sides are zero and measuring falls back to SurfaceView's
 * default.
 */
package com.torderio.cn.productzone.util.videorecorder.video;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AdaptiveSurfaceView extends SurfaceView {
	
	private int shortSide;
	
	private int longSide;
	
	private float ratio;
	
	public AdaptiveSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AdaptiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int width;
		int height;
		if (shortSide > 0 && longSide > 0) {
			width = measureWidth(w, wMode);
			// Example in portrait with a 1280x720 preview: ratio 1280/720 ≈ 1.778, so an exact
			// width of 720 gives height 1280.
			height = (int) (width * ratio);
			if (hMode != MeasureSpec.UNSPECIFIED) {
				// With an AT_MOST or EXACTLY height of 1000, height is capped to 1000 and width
				// becomes 1000/1.778 ≈ 562, keeping the ratio.
				if (height > h) {
					height = h;
					width = (int) (height / ratio);
				}
			}
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	private int measureWidth(int size, int mode) {
		int result = size;
		switch (mode) {
		case MeasureSpec.EXACTLY:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			// AT_MOST never grows the view beyond the preview's short side.
			result = Math.min(size, shortSide);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = shortSide;
			break;
		}
		return result;
	}
	
	public void setPreviewSize(Camera.Size size) {
		int orientation = getResources().getDisplayMetrics().widthPixels < getResources().getDisplayMetrics().heightPixels ? 
				Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait stores the smaller preview dimension in shortSide, so ratio is at least 1.
			shortSide = size.width < size.height ? size.width : size.height;
			longSide = size.width < size.height ? size.height : size.width;
		} else {
			// Landscape puts the larger dimension in shortSide; for 1280x720 that gives shortSide
			// 1280, longSide 720 and ratio 0.5625, making the view wider than tall.
			shortSide = size.width > size.height ? size.width : size.height;
			longSide = size.width > size.height ? size.height : size.width;
		}
		ratio = (float)longSide/shortSide;
		requestLayout();
	}
}
