/*
 * Exposes the views of an avatar block built around a circular image: the image plus name, title
 * and subtitle text views. Subclasses find these views and pass them in. The root and field count
 * go to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class CircleAvatarBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    protected CircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView avatarImage, TextView nameView, TextView titleView, TextView subtitleView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
