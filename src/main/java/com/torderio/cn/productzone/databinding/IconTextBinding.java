/*
 * Abstract binding base that exposes two image views and a text label; the constructor renames
 * them, storing icon as leftIcon, check as rightIcon and text as label.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    /**
     * Callers pass the views in the order icon, check, text; swapping the first two would swap
     * leftIcon and rightIcon.
     */
    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout root2, ImageView icon, ImageView check, TextView text) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.leftIcon = icon;
        this.rightIcon = check;
        this.label = text;
    }
}
