/*
 * Holds ten views of an info layout as public final fields: an AvatarView, a LinearLayout and
 * eight TextViews. The protected constructor stores them once, after ViewDataBinding receives the
 * component, root and observed-field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class CustomerInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final LinearLayout shareBgcLayout;
    @NonNull
    public final TextView shareBgcText;
    @NonNull
    public final TextView buyCountText;
    @NonNull
    public final TextView regionText;
    /**
     * actionButton and cardLayout are declared as TextView, so their text and click handling go
     * through TextView methods.
     */
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView lastBuyTimeText;
    @NonNull
    public final TextView cardLayout;
    @NonNull
    public final TextView shareHomeText;

    /**
     * Argument order follows the field declarations, with nicknameText first. Eight parameters are
     * TextViews, so a subclass that passes them out of order still compiles but fills the wrong
     * fields.
     */
    protected CustomerInfoBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView nicknameText
            , AvatarView avatar
            , LinearLayout shareBgcLayout
            , TextView shareBgcText
            , TextView buyCountText
            , TextView regionText
            , TextView actionButton
            , TextView lastBuyTimeText
            , TextView cardLayout
            , TextView shareHomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameText = nicknameText;
        this.avatar = avatar;
        this.shareBgcLayout = shareBgcLayout;
        this.shareBgcText = shareBgcText;
        this.buyCountText = buyCountText;
        this.regionText = regionText;
        this.actionButton = actionButton;
        this.lastBuyTimeText = lastBuyTimeText;
        this.cardLayout = cardLayout;
        this.shareHomeText = shareHomeText;
    }

}
