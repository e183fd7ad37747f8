/*
 * Abstract binding for a layout that includes two nested layouts, each exposed as its own child
 * binding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class DualHolderBinding extends ViewDataBinding {

	@NonNull
	public final HorizontalListBinding practiceModel;

	@NonNull
	public final ViewHomeSportBinding shareModel;

	protected DualHolderBinding(Object bindingComponent, View root, int localFieldCount, HorizontalListBinding practiceModel,
			ViewHomeSportBinding shareModel) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.practiceModel = practiceModel;
		// Registers each child binding as contained by this one, so that rebinding requests from
		// the child go through this parent binding.
		setContainedBinding(this.practiceModel);
		this.shareModel = shareModel;
		setContainedBinding(this.shareModel);
	}
}
