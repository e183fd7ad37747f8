/*
 * Abstract data-binding base for a system-message row. It holds the icon, circular avatar, content
 * row, title and time views that a subclass hands in, plus a Message that subclasses store for
 * binding. The view fields are final, so they keep the views assigned in the constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class ItemSystemMessageLayoutBinding extends ViewDataBinding {

    protected Message message;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;


    /**
     * The row parameter becomes contentLayout. The binding component is cast before it reaches
     * ViewDataBinding, so a non-null argument of any other type throws ClassCastException.
     */
    protected ItemSystemMessageLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, CircleImageView avatar, LinearLayout row, TextView title
            , TextView time) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.icon = icon;
        this.avatar = avatar;
        this.contentLayout = row;
        this.titleText = title;
        this.timeText = time;

    }

}
