/*
 * Abstract binding for a list footer layout; of the views it receives, it exposes only the outer
 * footer container.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ListFooterBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout footerLayout;

	protected ListFooterBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout footerView,
			View groupName, ImageView tag, ImageView workSpaceGroup, LinearLayout ll_icon, LinearLayout ll_schedule,
			TextView schedule, TextView dateDay, RelativeLayout workspace, TextView groupContent, TextView taskName,
			TextView callPhone) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// The footerView parameter becomes footerLayout, the only view this binding exposes
		// publicly.
		this.footerLayout = footerView;
	}
}
