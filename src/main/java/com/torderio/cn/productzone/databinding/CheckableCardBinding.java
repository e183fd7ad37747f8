/*
 * Declares the view holder for a checkable card layout. A subclass passes the inflated views to
 * the protected constructor, which hands the binding component, root and observed-field count to
 * ViewDataBinding and then stores the views in public final fields. Callers read those fields
 * directly to set text, icons, check box state and progress visibility. The references stay fixed
 * for the life of the binding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CheckableCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final View overlay;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText;

    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass the
     * views in exactly this order. Six arguments share the TextView type, and swapping two of them
     * would compile but wire the wrong view.
     */
    protected CheckableCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardLayout
        , ImageView avatarIcon
        , ImageView statusIcon
        , CheckBox selectBox
        , View overlay
        , LinearLayout footerLayout
        , ProgressBar progressBar
        , RelativeLayout contentLayout
        , View separator
        , TextView titleText
        , TextView subtitleText
        , TextView timeText
        , TextView countText
        , TextView statusText
        , TextView actionText
    ) {
        // The binding component arrives as Object and is cast here. A non-null value that is not a
        // DataBindingComponent would throw ClassCastException before any field is assigned.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.statusIcon = statusIcon;
        this.selectBox = selectBox;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

}
