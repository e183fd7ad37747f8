/*
 * Abstract base for the guest FAQ operation bar: it casts the binding component and hands it, the
 * root and the field count to ViewDataBinding. It also takes the two check boxes, two relative
 * layouts and two views that the subclass maps from the layout.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

public abstract class ViewFaqDetailOperationGuestBinding extends ViewDataBinding {

    protected ViewFaqDetailOperationGuestBinding(Object bindingComponent, View root, int localFieldCount,
        CheckBox firstCheckBox, CheckBox secondCheckBox, RelativeLayout firstLayout,
        RelativeLayout secondLayout, View firstView, View secondView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}
