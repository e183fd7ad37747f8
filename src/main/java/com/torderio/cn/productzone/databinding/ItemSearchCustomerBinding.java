/*
 * Abstract data-binding base for a customer search item that holds eight view references as public
 * final fields, so callers can reach the views directly. A subclass finds the views in the
 * inflated layout and passes them to the constructor. The constructor forwards the component, root
 * and field count to ViewDataBinding and stores the remaining views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class ItemSearchCustomerBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final MyTagView tags;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;

    protected ItemSearchCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView header, CircleImageView avatar, ImageView badge, ImageView icon, LinearLayout left
        , View divider, MyTagView tags, TextView nameView, TextView titleView, TextView dateView) {
        // The component arrives as Object and is cast here. Null passes through, while an object
        // of any other type throws ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.avatar = avatar;
        this.badge = badge;
        this.icon = icon;
        this.divider = divider;
        this.tags = tags;
        this.nameView = nameView;
        this.titleView = titleView;
        this.dateView = dateView;

    }

}
