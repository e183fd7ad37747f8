/*
 * Adds scrolling and touch-handler members to ViewWidgetDelegate, so a scroll view also manages
 * children. Each touch handler can be set through a _LUA_ prefixed setter or a plain one.
 * getContentOffset returns a PackedArray, so Lua receives the offset as separate values.
 * setContentOffset has a form with an animated flag, and getDirection has no setter.
 */
package com.hp.eos.android.widget;

import com.hp.eos.luajava.PackedArray;

/**
 * What Lua may call on a scroll view.
 */
public interface ScrollViewWidgetDelegate extends ViewWidgetDelegate {

	void _LUA_setOntouchdown(Object ontouchdown);

	void _LUA_setOntouchmove(Object ontouchmove);

	void _LUA_setOntouchup(Object ontouchup);

	Object getOnTouchDown();

	void setOnTouchDown(Object ontouchdown);

	Object getOnTouchMove();

	void setOnTouchMove(Object ontouchmove);

	Object getOnTouchUp();

	void setOnTouchUp(Object ontouchup);

	void closeDragDown();

	void fullScroll(int direction);

	void pageScroll(int direction);

	PackedArray getContentOffset();

	void setContentOffset(float x, float y);

	void setContentOffset(float x, float y, boolean animated);

	boolean getDecelerationEnabled();

	void setDecelerationEnabled(boolean decelerationEnabled);

	String getDirection();

	Object getPrototype();

	boolean scrollX(float x);

	boolean scrollY(float y);
}
