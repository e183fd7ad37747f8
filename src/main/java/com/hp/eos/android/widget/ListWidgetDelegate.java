/*
 * Adds list members to AbstractWidgetDelegate. This setDataProvider takes any Object, beside the
 * inherited Map form. reload takes Integer, so its section or row may be null.
 */
package com.hp.eos.android.widget;

/**
 * What Lua may call on a list.
 */
public interface ListWidgetDelegate extends AbstractWidgetDelegate {

	void _LUA_reload();

	void reload(Integer section, Integer row);

	void scrollTo(int section);

	void scrollTo(int section, int row);

	void scrollTo(int section, int row, boolean animated);

	void scrollToIndexByTitle(String title, boolean animated);

	void scrollToPosition(int position);

	void setDataProvider(Object dataProvider);

	void closeDragDown();
}
