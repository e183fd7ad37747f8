/*
 * Abstract binding for a form row that pairs a title label with an input field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EditTextRowBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleText;

	@NonNull
	public final EditText editText;

	protected EditTextRowBinding(Object bindingComponent, View root, int localFieldCount, TextView title, EditText editText,
			LinearLayout container, TextView error) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// Only the title and the input are kept as fields, so callers can reach just these two
		// views through this binding.
		this.titleText = title;
		this.editText = editText;
	}
}
