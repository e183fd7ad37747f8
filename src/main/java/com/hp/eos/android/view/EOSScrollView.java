/*
 * A TextView that paints a blue 5-pixel debug frame over its own drawing whenever
 * SystemConfig.isDebug is set, and draws normally otherwise.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hp.eos.android.conf.SystemConfig;

public class EOSScrollView extends TextView{

	Paint paint = new Paint();
	/**
	 * 描边框
	 */
	private int width = 5;
	/**
	 * 颜色
	 */
	private int color = Color.BLUE;
	
    @Override  
    protected void dispatchDraw(Canvas canvas) {  
        super.dispatchDraw(canvas);  
        if(SystemConfig.isDebug){
        	// The frame spans (1,1) to (width-1, height-1), so a 200x60 view is outlined from
        	// (1,1) to (199,59).
        	canvas.drawRect(1, 1, this.getWidth() -1 , this.getHeight() - 1, paint);
        }
    }
	public EOSScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Style.STROKE);
	}
	public EOSScrollView(Context context) {
		super(context);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Style.STROKE);
	}
}
