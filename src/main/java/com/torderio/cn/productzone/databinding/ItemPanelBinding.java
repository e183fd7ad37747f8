/*
 * Abstract data-binding holder for a panel whose root LinearLayout wraps an included
 * ArrowTabBinding. Subclasses implement setDetail to bind a GroupBgcCatalogPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.customer.group.GroupBgcCatalogPresenter;

public abstract class ItemPanelBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final ArrowTabBinding includedPanel;

	@NonNull
	public final LinearLayout rootLayout;

	protected ItemPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, LinearLayout rootLayout, ArrowTabBinding includedPanel) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.includedPanel = includedPanel;
		// Links the included binding to this one as its container, so its rebinds are scheduled
		// through this parent binding.
		setContainedBinding(this.includedPanel);
	}

	public abstract void setDetail(@Nullable GroupBgcCatalogPresenter detail);

}
