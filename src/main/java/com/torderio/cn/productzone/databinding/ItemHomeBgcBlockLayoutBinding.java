/*
 * Holds public references to an icon, three RelativeLayout sections and a label of a block layout,
 * filled by a subclass through this constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemHomeBgcBlockLayoutBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout first;
    @NonNull
    public final RelativeLayout second;
    @NonNull
    public final RelativeLayout third;
    @NonNull
    public final TextView label;

    protected ItemHomeBgcBlockLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ImageView image, RelativeLayout first, RelativeLayout second, RelativeLayout third, TextView label
    ) {
        // Casting the component means a non-null object of another type throws ClassCastException
        // before any field is stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;

    }

}
