/*
 * A FrameLayout that can clip its children to rounded corners and draws a blue debug outline while
 * SystemConfig.isDebug is set. setCornerRadius stores one radius for both corner axes. While that
 * radius is non-zero, every dispatchDraw rebuilds a path of the four corner wedges and clips them
 * out before the children are drawn.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.hp.eos.android.conf.SystemConfig;

public class EOSLayout extends FrameLayout implements BorderInterFace {

	public EOSLayout(Context context) {
		super(context);
		paint1.setColor(color);
		paint1.setStrokeWidth(width);
		paint1.setStyle(Style.STROKE);
		paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)); 
		path = new Path();
	}
	Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 描边框
	 */
	private int width = 5;
	/**
	 * 颜色
	 */
	private int color = Color.BLUE;
	/**
	 * 圆角宽
	 */
	private int RW = 0;
	/**
	 * 圆角高
	 */
	private int RH = 0;
	
	private Path path;
	
	@Override  
	protected void dispatchDraw(Canvas canvas) { 
		// The clip is applied before super.dispatchDraw so the children are cut; a zero radius
		// skips the path entirely.
		if(RW!=0){
			drawRadius(canvas, path);
		}
		super.dispatchDraw(canvas);
		if(SystemConfig.isDebug){
        	canvas.drawRect(1, 1, this.getWidth() -1 , this.getHeight() - 1, paint1);
        }
	}  
	private void drawRadius(Canvas canvas, Path path) {
		// The reused path is reset on each draw so it follows the current width and height.
		path.reset();
		/**
		 * 绘制左上角圆角
		 */
		path.moveTo(0, RH);
		path.lineTo(0, 0);
		path.lineTo(RW, 0);
		path.arcTo(new RectF(0, 0, RW * 2, RH * 2), -90, -90);

		/**
		 * 绘制右上角圆角
		 */
		path.moveTo(getWidth(), RH);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - RW, 0);
		// For width 200 and radius 10 this traces (200,10) to (200,0) to (190,0), then the arc in
		// (180,0,200,20) from -90 sweeping 90 down to (200,10), enclosing the top-right corner
		// outside the curve.
		path.arcTo(new RectF(getWidth() - RW * 2, 0, getWidth(),0 + RH * 2), -90, 90);

		/**
		 * 绘制右下角角圆角
		 */
		path.moveTo(getWidth() - RW, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - RH);
		path.arcTo(new RectF(getWidth() - RW * 2, getHeight() - RH * 2, getWidth(), getHeight()), 0, 90);

		/**
		 * 绘制左下角圆角
		 */
		path.moveTo(0, getHeight() - RH);
		path.lineTo(0, getHeight());
		path.lineTo(RW, getHeight());
		path.arcTo(new RectF(0, getHeight() - RH * 2, 0 + RW * 2, getHeight()), 90, 90);

		path.close();

		/**
		 * 根据我们创建的Path来裁剪画布 
		 * 第二个参数DIFFERENCE 表示我们选取在此Path之外的画布绘制
		 * 这样就避免了裁剪Path内的画布
		 */
		canvas.clipPath(path, Region.Op.DIFFERENCE);
	}
	
	public EOSLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint1.setColor(color);
		paint1.setStrokeWidth(width);
		paint1.setStyle(Style.STROKE);
		path = new Path();
	}

	@Override
	public void setCornerRadius(int radiu) {
		RW = radiu;
		RH = radiu;
	}
	
	/**
     * 
     * 自己的Layout参数
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * Sizes and offsets are truncated to int, and with NO_GRAVITY the left and top margins act
         * as x and y: (100.7, 50, 10.9, 20) gives a 100x50 child at (10,20).
         */
        public LayoutParams(float w, float h, float l, float t) {
            super((int) w, (int) h);
            this.gravity = Gravity.NO_GRAVITY;
            setMargins((int) l, (int) t, 0, 0);
        }
    }

}
