/*
 * Wraps a platform ProgressBar in a transparent EOSLayout container, and that container is the
 * view the widget framework shows. Each time a frame is applied, the bar's layout params are
 * rebuilt from half the frame's width and height. On destroy, the container is emptied and
 * dropped.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.model.BusyModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.view.EOSLayout;

public class BusyWidget extends AbstractUIWidget<BusyModel> {
	private ProgressBar bar;
	private EOSLayout view;

	public BusyWidget(BusyModel model, PageSandbox sandbox) {
		super(model, sandbox);
		Context context = sandbox.getGlobalSandbox().getContext();
		bar = new ProgressBar(context);
		view = new EOSLayout(context);
		view.setBackgroundColor(context.getResources().getColor(
				android.R.color.transparent));
		view.addView(bar);
	}

	@Override
	protected void applyViewFrame(View targetView, ERect rect) {
		super.applyViewFrame(targetView, rect);
		// For a 200x80 frame the bar gets 100 and 40 as its first two layout values, with zeros
		// for the last two.
		EOSLayout.LayoutParams lp = new EOSLayout.LayoutParams(rect.width / 2f, rect.height / 2f, 0f, 0f);
		bar.setLayoutParams(lp);
	}

	@Override
	public View innerView() {
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		view.removeAllViews();
		// From here on innerView returns null.
		view = null;
	}
}
