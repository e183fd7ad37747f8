/*
 * Abstract binding base for a layout with a horizontal recycler, a container and title and
 * subtitle texts; its constructor forwards only the component, root and field count to
 * ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class HRecyclerBinding extends android.databinding.ViewDataBinding  {

    protected HRecyclerBinding(Object bindingComponent, View root
        , int localFieldCount, HRecyclerView recyclerView, RelativeLayout container
        , TextView titleView, TextView subtitleView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
