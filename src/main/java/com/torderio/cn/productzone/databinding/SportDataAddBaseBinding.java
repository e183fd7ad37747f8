/*
 * Abstract binding for a form that adds sport data. It holds the form's text views, four
 * CleanableEditText inputs, icons, dividers and date and time layouts as public final fields, and
 * leaves setSportData to a subclass. The constructor only copies the passed views into those
 * fields once ViewDataBinding is set up, so a subclass must supply the views in the constructor's
 * parameter order.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public abstract class SportDataAddBaseBinding extends android.databinding.ViewDataBinding  {

    /**
     * sportData and mSportData are both LoginViewModel references, and neither is assigned in this
     * class.
     */
    @Nullable
    protected com.torderio.cn.productzone.viewmodel.LoginViewModel sportData;

    protected LoginViewModel mSportData;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.CleanableEditText valueInput;
    @NonNull
    public final android.widget.LinearLayout dateLayout;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final android.view.View dividerOne;
    @NonNull
    public final TextView unitText;

    @NonNull
    public final android.view.View dividerTwo;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.CleanableEditText nameInput;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.CleanableEditText remarkInput;
    @NonNull
    public final com.torderio.cn.productzone.ui.widget.CleanableEditText countInput;

    @NonNull
    public final android.widget.LinearLayout timeLayout;
    @NonNull
    public final android.view.View dividerThree;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView confirmText;

    /**
     * Parameter order differs from field order: text views first, then the date label, dividers
     * and unit text, the four inputs, the icons, and last the layouts and confirm text. Two views
     * of the same type in swapped positions would still compile but would land in the wrong
     * fields.
     */
    protected SportDataAddBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView startDateText
        , TextView endDateText
        , TextView titleText
        , TextView subtitleText
        , TextView hintText

        , TextView dateLabel
        , View dividerOne
        , TextView unitText
        , View dividerTwo
        , com.torderio.cn.productzone.ui.widget.CleanableEditText nameInput
        , com.torderio.cn.productzone.ui.widget.CleanableEditText valueInput
        , com.torderio.cn.productzone.ui.widget.CleanableEditText remarkInput
        , com.torderio.cn.productzone.ui.widget.CleanableEditText countInput
        , ImageView deleteIcon
        ,ImageView addIcon, LinearLayout layoutProfile
        , ImageView closeIcon
        , android.widget.LinearLayout dateLayout, android.widget.LinearLayout timeLayout, android.view.View dividerThree, TextView confirmText
        , android.view.View layoutTopBar
        , android.view.View layoutState
        , android.view.View coverView
    ) {
        // The cast component and the local field count go to ViewDataBinding before any field is
        // set, because Java requires the super call first.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;

        this.dateLabel = dateLabel;
        this.dividerOne = dividerOne;
        this.unitText = unitText;
        this.dividerTwo = dividerTwo;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.remarkInput = remarkInput;
        this.countInput = countInput;
        this.deleteIcon = deleteIcon;
        this.addIcon = addIcon;
        this.closeIcon = closeIcon;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.dividerThree = dividerThree;
        this.confirmText = confirmText;
    }
    /**
     * Each concrete subclass decides how the LoginViewModel is stored and bound.
     */
    public abstract void setSportData(@Nullable LoginViewModel sportData);

}
