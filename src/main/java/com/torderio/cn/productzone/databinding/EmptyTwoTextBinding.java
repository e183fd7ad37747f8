/*
 * Builds a binding over an empty-state layout with two texts. It keeps no view fields, so callers
 * reach its views only through getRoot().
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EmptyTwoTextBinding extends ViewDataBinding {
    protected EmptyTwoTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView firstText, TextView secondText, LinearLayout bottomLayout) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
