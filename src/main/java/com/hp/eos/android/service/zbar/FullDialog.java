/*
 * A frameless, untitled dialog in a fullscreen black theme whose window is stretched over the
 * whole screen each time it is shown.
 */
package com.hp.eos.android.service.zbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog without title or frame that covers the whole screen.
 */
public class FullDialog extends Dialog {

	public FullDialog(Activity activity) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			// Applied on every show, after super.show() has put the window in place.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
