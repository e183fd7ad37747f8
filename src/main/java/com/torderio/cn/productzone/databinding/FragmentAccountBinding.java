/*
 * Abstract account-screen binding with no view fields or variables; its constructor casts the
 * component and passes everything to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;

public abstract class FragmentAccountBinding extends android.databinding.ViewDataBinding {

	protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
    		) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
	}

}
