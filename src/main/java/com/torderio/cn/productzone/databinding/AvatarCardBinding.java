/*
 * Holds direct references to the eleven views of an avatar card so callers reach them without
 * lookups. A concrete subclass supplies the inflated root and the views; this base hands the root,
 * component and field count to ViewDataBinding and keeps each view in a public final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class AvatarCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView descText;


    /**
     * Views are stored by position, not by parameter name: head becomes actionText, value becomes
     * countText and label becomes timeText. A subclass must therefore pass the views in exactly
     * this order.
     */
    protected AvatarCardBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout row1, TextView name, AvatarView avatar
            , LinearLayout row2, ImageView badge, LinearLayout row3
            , TextView head, LinearLayout row4, TextView value, TextView label
            , TextView desc) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.headerLayout = row1;
        this.nameText = name;
        this.avatar = avatar;
        this.contentLayout = row2;
        this.badge = badge;
        this.actionLayout = row3;
        this.actionText = head;
        this.footerLayout = row4;
        this.countText = value;
        this.timeText = label;
        this.descText = desc;

    }

}
