/*
 * Exposes the root LinearLayout of an article comment bar as container. The constructor also
 * receives the message EditText and the send TextView, which the implementing class supplies by
 * position.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class IncludeArticleDetailCommentLayoutBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout container;

	protected IncludeArticleDetailCommentLayoutBinding(Object bindingComponent, View root, int localFieldCount, EditText etMessage, LinearLayout linToolBar,
			TextView tvSend) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.container = linToolBar;
	}
}
