/*
 * Adds child management to AbstractWidgetDelegate. Each addChild form returns a Delegate. Children
 * can be removed by object, by index or by string key.
 */
package com.hp.eos.android.widget;

import com.hp.eos.android.delegate.Delegate;

import java.util.List;

/**
 * What Lua may call on a view and its children.
 */
public interface ViewWidgetDelegate extends AbstractWidgetDelegate {

	void _LUA_removeAllChildren();

	Delegate addChild(Object item);

	Delegate addChild(Object item, int index);

	Delegate addChild_at(Object item, int index);

	List<AbstractUIWidget<?>> listChildren();

	void reLayoutChildren();

	void removeChild(Object child);

	void removeChildAt(int index);

	void removeChildById(String key);
}
