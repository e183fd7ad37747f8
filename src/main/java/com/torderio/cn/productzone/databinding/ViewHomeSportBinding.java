/*
 * Abstract base for the home sport section: it casts the component for ViewDataBinding and exposes
 * two ImageViews, icon and image, as final non-null fields.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public abstract class ViewHomeSportBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;

    protected ViewHomeSportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HRecyclerView recyclerView, ImageView icon, ImageView image, TextView label) {
        // A non-null component of another type throws ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.image = image;

    }

}
