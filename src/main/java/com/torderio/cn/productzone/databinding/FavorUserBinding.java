/*
 * Abstract data binding for a user row: it keeps the avatar and two text views passed in by the
 * binding machinery, and its protected fields hold a FavorBGCUser for a subclass to bind.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class FavorUserBinding extends ViewDataBinding {

    @Nullable
    protected com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser user;

    protected FavorBGCUser mUser;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    protected FavorUserBinding(Object bindingComponent, View root, int localFieldCount,
        AvatarView avatarView, TextView nameText, TextView dateText) {
        // A non-null bindingComponent that is not a DataBindingComponent throws ClassCastException
        // here, before any view is stored.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatar = avatarView;
        this.nameText = nameText;
        // The dateText argument becomes the timeText field.
        this.timeText = dateText;
    }

}
