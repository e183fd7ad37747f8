/*
 * Abstract binding for a web info layout that exposes a single public field, the WebView, assigned
 * once from the last constructor argument.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityWebinfoBinding extends ViewDataBinding {

	@NonNull
	public final WebView webView;

	/**
	 * A subclass must pass the views in this exact order, from titleText through bottomDivider,
	 * with the WebView last.
	 */
	protected ActivityWebinfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
			TextView leftText, TextView rightText, TextView receiptText, RelativeLayout backActionLayout,
			RelativeLayout footerLayout, LinearLayout contentBox, View divider, RelativeLayout picLayout,
			TextView tvRow1, TextView tvRow2, View bottomDivider, WebView webView) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.webView = webView;
	}
}
