package com.hp.eos.view.refreshable;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The header area of a pull-to-refresh view; the widget puts its drag-down content in it.
 */
public class LoadingLayout extends FrameLayout {

	public LoadingLayout(Context context) {
		super(context);
	}
}
