/*
 * A vertical ScrollView that draws a 5-pixel blue debug outline over its content after its
 * children are drawn, only while SystemConfig.isDebug is set.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hp.eos.android.conf.SystemConfig;

public class EOSHScrollView extends ScrollView{

	public EOSHScrollView(Context context) {
		super(context);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Style.STROKE);
	}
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
			// Inset by one pixel: a 100x40 view gets the rectangle (1,1)-(99,39), drawn with the
			// stroke centred on those edges.
			canvas.drawRect(1, 1, this.getWidth() -1 , this.getHeight() - 1, paint);
		}
	}
	public EOSHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Style.STROKE);
	}

	
}
