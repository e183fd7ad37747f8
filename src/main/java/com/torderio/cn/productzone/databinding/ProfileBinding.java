/*
 * Base binding for a profile row, holding an icon, a badge, an AvatarView, and name and detail
 * text views. It also leaves room for the CusProfile the row displays. A subclass finds the views
 * and passes them in, and the constructor stores them after initializing ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView detailView;

    /**
     * Protected so a subclass can keep the bound CusProfile; nothing in this class touches it.
     */
    protected CusProfile cusProfile;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
            ImageView badgeView, AvatarView avatarView, TextView nameView, TextView detailView, TextView textView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

}
