/*
 * Button subclass that can build a state-based background from normal, focused and pressed
 * drawables. In debug mode it outlines its bounds with a blue 5-pixel stroke after drawing its
 * children.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.hp.eos.android.conf.SystemConfig;

public class StateButton extends Button {

	public StateButton(Context context) {
		super(context);
		// Field initializers have already run after super(), so paint, color and width are set
		// here.
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
	}
	public StateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	
	/**
	 * 根据按钮状态获取不同背景drawable
	 *
	 * @param normal  正常状态drawable
	 * @param focused 获得焦点或选中状态drawable
	 * @param pressed 按压状态drawable
	 *
	 * @return State List Drawable
	 *
	 */
	public static StateListDrawable createBackgroundDrawable(Drawable normal, Drawable focused, Drawable pressed) {

		// StateListDrawable uses the first state set that matches, so pressed-and-enabled wins
		// over focused. The empty set, added last, catches every state that is left, including
		// disabled.
		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
		drawable.addState(View.ENABLED_FOCUSED_STATE_SET, focused);
		drawable.addState(View.ENABLED_STATE_SET, normal);
		drawable.addState(View.FOCUSED_STATE_SET, focused);
		drawable.addState(View.EMPTY_STATE_SET, normal);
		return drawable;
	}
	
	private int width = 5;
	private int color = Color.BLUE;
	Paint paint = new Paint();
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The outline is inset by 1 pixel and drawn only while SystemConfig.isDebug is set.
		if(SystemConfig.isDebug)canvas.drawRect(1, 1, getWidth()-1, getHeight()-1, paint);
	}
	/**
	 * 根据按钮状态获取不同背景drawable并设为背景
	 *
	 * @param normal  正常状态drawable
	 * @param focused 获得焦点或选中状态drawable
	 * @param pressed 按压状态drawable
	 *
	 * @return State List Drawable
	 *
	 */
	public StateListDrawable setBackgroundDrawable(Drawable normal, Drawable focused, Drawable pressed) {
		
		StateListDrawable drawable = createBackgroundDrawable(normal, focused, pressed);
		// Hands the built drawable to View's one-argument setBackgroundDrawable and also returns
		// it to the caller.
		setBackgroundDrawable(drawable);
		return drawable;
	}
}
