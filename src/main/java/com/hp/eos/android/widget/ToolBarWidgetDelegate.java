package com.hp.eos.android.widget;

/**
 * What Lua may call on a tool bar.
 */
public interface ToolBarWidgetDelegate extends AbstractWidgetDelegate {

	void addChild(Object mapObject);

	void removeAllChildren();

	void removeChildAt(int position);

	void update_index(String json, int index);
}
