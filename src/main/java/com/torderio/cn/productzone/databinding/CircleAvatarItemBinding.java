/*
 * Exposes an avatar item layout for data binding; of the six views the constructor receives, only
 * the name text view is stored, so it is the one view callers can reach through this class.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class CircleAvatarItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;

    protected CircleAvatarItemBinding(Object bindComponent, View view, int intValue, CircleImageView avatarView, TextView addImage, LinearLayout textLayout, TextView deleteText, TextView expertText, TextView nameText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.nameText = nameText;
    }
}
