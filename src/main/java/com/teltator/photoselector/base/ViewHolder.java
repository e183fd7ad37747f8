/*
 * Base for row holders; the constructor takes the row view but keeps nothing.
 */
package com.teltator.photoselector.base;

import android.view.View;

public abstract class ViewHolder {
	public ViewHolder(View view) {
	}
}
