/*
 * Toggle button with the same state-based background helper and debug outline as StateButton. Here
 * the helper is private and only reachable through setBackgroundDrawable.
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
import android.widget.ToggleButton;

import com.hp.eos.android.conf.SystemConfig;

public class StateSwitch extends ToggleButton {

	public StateSwitch(Context context) {
		super(context);
		// Only the code-created switch clears its on and off labels; the XML constructor keeps
		// whatever texts the attributes give.
		setTextOff("");
		setTextOn("");
		paint.setColor(color);
		paint.setStrokeWidth(width);
		paint.setStyle(Paint.Style.STROKE);
	}
	public StateSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The paint fields are initialized before this body runs, so only the stroke settings are
		// applied here.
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
	private StateListDrawable createBackgroundDrawable(Drawable normal, Drawable focused, Drawable pressed) {

		StateListDrawable drawable = new StateListDrawable();

		// Order matters: the first matching state set is used, and the empty set at the end
		// matches any remaining state.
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
		// Drawn after the children and only in debug mode, as a 1-pixel-inset rectangle in the
		// blue stroke paint.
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
		// Builds the state list and applies it through View's one-argument setBackgroundDrawable,
		// then returns it.
		setBackgroundDrawable(drawable);
		return drawable;
	}
}
