/*
 * Abstract FAQ search item binding that exposes two avatars, an info layout and five text views as
 * final fields. The constructor takes eleven views positionally and stores eight of them, renaming
 * several on the way. ItemFaqSearch3ItemBindingImpl supplies these views from its 12-slot bindings
 * array.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class ItemFaqSearch3ItemBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AvatarView secondAvatar;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView rankText;


    protected ItemFaqSearch3ItemBinding(Object bindingComponent, View root, int localFieldCount
            , AvatarView avatar, TextView name, LinearLayout row
            , AvatarView avatar2, LinearLayout row2, LinearLayout row3
            , TextView value, TextView text1, TextView text2, TextView text3
            , TextView text4) {
        // A null component is accepted; a non-null object that is not a DataBindingComponent
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        // Parameters map by position: name goes to nameText, avatar2 to secondAvatar, row3 to
        // infoLayout, value to positionText, and text1 to text3 to levelText, scoreText and
        // rankText. The row, row2 and text4 arguments are not stored.
        this.avatar = avatar;
        this.nameText = name;
        this.secondAvatar = avatar2;
        this.infoLayout = row3;
        this.positionText = value;
        this.levelText = text1;
        this.scoreText = text2;
        this.rankText = text3;

    }
}
