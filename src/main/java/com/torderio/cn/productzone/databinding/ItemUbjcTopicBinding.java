/*
 * Abstract binding for a topic item that keeps a divider, a rounded cover image, and title and
 * time text views, plus the ActivityInfo that a subclass binds. The constructor casts the binding
 * component and stores every view parameter except activityLayout.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.activity.ActivityInfo;

public abstract class ItemUbjcTopicBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    /**
     * Set by ItemUbjcTopicBindingImpl.setActivityInfo and read in its executeBindings.
     */
    protected ActivityInfo activityInfo;

    protected ItemUbjcTopicBinding(Object bindComponent, View view, int intValue, View divider, RoundedImageView coverImage, LinearLayout activityLayout, TextView titleText, TextView timeText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.divider = divider;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.timeText = timeText;
    }
}
