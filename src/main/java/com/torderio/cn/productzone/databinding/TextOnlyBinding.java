/*
 * Base binding for a single-text layout. The constructor forwards only the root and field count to
 * ViewDataBinding and keeps no view field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyBinding extends ViewDataBinding {

    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount
            , TextView title) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

    }

}
