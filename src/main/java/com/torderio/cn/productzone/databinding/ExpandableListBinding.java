/*
 * Exposes an expandable list, its container and an icon as final typed fields, so callers can
 * attach adapters and listeners without view lookups. The constructor forwards component, root and
 * field count to ViewDataBinding first.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ExpandableListBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final ExpandableListView list;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;

    protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExpandableListView list, LinearLayout container, ImageView icon) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.list = list;
        this.container = container;
        this.icon = icon;

    }

}
