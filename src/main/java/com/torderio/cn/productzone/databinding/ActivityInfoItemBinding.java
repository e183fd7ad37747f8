/*
 * Holds the views of an activity-info list row: a rounded avatar image, plus title and date text
 * views. It also keeps a slot for the ActivityInfo shown in the row. Subclasses pass in the views
 * they locate, and ViewDataBinding handles the binding work.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.activity.ActivityInfo;

public abstract class ActivityInfoItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    /**
     * Protected so a subclass can store the bound ActivityInfo; this class never reads or writes
     * it.
     */
    protected ActivityInfo activityInfo;

    protected ActivityInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView avatar, TextView titleView, TextView dateView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.titleView = titleView;
        this.dateView = dateView;
    }

}
