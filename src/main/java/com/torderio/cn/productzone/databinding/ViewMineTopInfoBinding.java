/*
 * Holds five child views, an avatar, two image views and two text views, as public final fields so
 * callers can use them directly. Each field is set once from the constructor arguments that a
 * subclass supplies.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ViewMineTopInfoBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView myAvatar;
    @NonNull
    public final ImageView editUserInfo;
    @NonNull
    public final ImageView honoraryTitle;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final TextView versionText;

    /**
     * The order must match the subclass call. editUserInfo and honoraryTitle are both ImageView,
     * and nickNameText and versionText are both TextView, so swapped arguments still compile but
     * fill the wrong fields.
     */
    protected ViewMineTopInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AvatarView myAvatar
            , ImageView editUserInfo
            , ImageView honoraryTitle
            , TextView nickNameText
            , TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myAvatar = myAvatar;
        this.editUserInfo = editUserInfo;
        this.honoraryTitle = honoraryTitle;
        this.nickNameText = nickNameText;
        this.versionText = versionText;
    }

}
