/*
 * Callbacks reporting a list position's new selection or expansion state.
 */
package com.torderio.cn.productzone.util;

public interface ItemStateListener {
	void onItemSelected(int position, boolean selected);

	void onItemExpanded(int position, boolean expanded);
}
