/*
 * Declares the timeline layout's views as public final fields that a subclass fills once through
 * the protected constructor. Parameters are matched by position, not by name: llAvatars becomes
 * avatarLayout, llPartNumber becomes trainUsersButton, tvPartNumber becomes trainingNumText and
 * tvPartTimes becomes completeNumText.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewSportvideoDetailTimelineBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final LinearLayout trainUsersButton;
    @NonNull
    public final TextView trainingNumText;
    @NonNull
    public final TextView completeNumText;

    /**
     * A subclass must pass the views in exactly this order. Swapping the two TextViews would still
     * compile, but each field would then hold the other's view.
     */
    protected ViewSportvideoDetailTimelineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imgArrow
            , FrameLayout llAvatars
            , LinearLayout llPartNumber
            , ConstraintLayout contentLayout
            , TextView tvPartNumber
            , TextView tvPartTimes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.avatarLayout = llAvatars;
        this.trainUsersButton = llPartNumber;
        this.trainingNumText = tvPartNumber;
        this.completeNumText = tvPartTimes;
    }

}
