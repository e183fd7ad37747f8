/*
 * Abstract data-binding holder for a share-history layout. It exposes the share count text view
 * and a protected shareHistory model field that subclasses fill; the constructor sets only the
 * view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.my.MyShareHistroy;

public abstract class ShareHistoryBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final TextView shareCountView;

	protected MyShareHistroy shareHistory;

	protected ShareHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, TextView shareCountView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.shareCountView = shareCountView;
	}

}
