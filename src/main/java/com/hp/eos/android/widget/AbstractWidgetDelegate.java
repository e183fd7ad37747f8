/*
 * Members every widget delegate exposes to Lua. Because it extends LuaTableCompatibleGC, every
 * widget delegate is also told through __gc when its bound Lua table is collected. The per-widget
 * interfaces in this package add their own members on top of these.
 */
package com.hp.eos.android.widget;

import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.delegate.Delegate;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.luajava.LuaTableCompatibleGC;
import com.hp.eos.luajava.PackedArray;

import java.util.Map;

/**
 * What Lua may call on every widget.
 */
public interface AbstractWidgetDelegate extends Delegate<Object>, LuaTableCompatibleGC {

	/**
	 * A PackedArray result reaches Lua as several separate return values, not as one table.
	 */
	PackedArray _LUA_getMarginOnView(ViewWidget<ViewModel> obj);

	Object _LUA_getModel();

	PackedArray _LUA_getRectOnView(ViewWidget<ViewModel> obj);

	void _LUA_setStyle(Map<String, ?> styleTable);

	float getAlpha();

	void setAlpha(float alpha);

	LuaImage getContentSnapshot();

	LuaImage getSnapshot();

	PackedArray getRect();

	Object getTransform();

	void setTransform(Object value);

	String getXml();

	void mark();

	void onDestroy();

	void onRemove();

	void reload();

	void reset();

	void suspendLayout();

	void resumeLayout();

	void resumeLayout(Object time);

	void resumeLayout(Object time, Object endfunc);

	void setClipChildren(boolean bool);

	void setDataProvider(Map<?, ?> dataProvider);

	void setElevation(float z);

	void setTranslationZ(float z);
}
