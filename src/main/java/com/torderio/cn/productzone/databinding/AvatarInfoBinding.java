/*
 * Base binding for a row with an avatar, a name and subtitle, left and right containers and two
 * more texts. The constructor assigns each of its seven views to the public final field of the
 * same name.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

abstract public class AvatarInfoBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    /**
     * The parameter order must match the subclass call: several parameters share a type, so a
     * swapped TextView compiles but lands in the wrong field.
     */
    protected AvatarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , TextView textName
        , TextView textSubtitle
        , LinearLayout layoutLeft
        , LinearLayout layoutRight
        , TextView textOne
        , TextView textTwo
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.textName = textName;
        this.textSubtitle = textSubtitle;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    }
