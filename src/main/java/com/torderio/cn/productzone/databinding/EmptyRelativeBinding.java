/*
 * Abstract binding base whose constructor casts the component to DataBindingComponent and hands
 * it, the root view and the local field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EmptyRelativeBinding extends android.databinding.ViewDataBinding {
    protected EmptyRelativeBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout imgNoneIcon, TextView txtNoneContent
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
