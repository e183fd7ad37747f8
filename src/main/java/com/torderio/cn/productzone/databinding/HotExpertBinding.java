/*
 * Abstract data-binding base for a hot-expert section with tabs and a horizontal list. It declares
 * no fields, and its protected constructor hands only the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class HotExpertBinding extends android.databinding.ViewDataBinding {


	protected HotExpertBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, TextView artistView, LinearLayout hotExpertTab, HRecyclerView hotExpert, RelativeLayout allExpertTab
    		, TextView allExpertText, TextView allExpertNext) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
	}

}
