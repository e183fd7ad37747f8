/*
 * Abstract data-binding base for a layout with a button and two edit fields; its constructor
 * passes only the binding component, root view and observed-field count up to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class ButtonEditBinding extends ViewDataBinding {

	protected ButtonEditBinding(Object bindingComponent, View root, int localFieldCount, Button button, EditText findEdit,
			EditText searchEdit) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
	}
}
