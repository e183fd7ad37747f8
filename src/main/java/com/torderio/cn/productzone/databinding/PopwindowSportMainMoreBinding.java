/*
 * Abstract base for a popup layout. Its constructor takes four views but forwards only the
 * component, root and field count to ViewDataBinding, and keeps no view references.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PopwindowSportMainMoreBinding extends ViewDataBinding {

    protected PopwindowSportMainMoreBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView closeText, TextView hintText, TextView detailText, TextView valueText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

}
