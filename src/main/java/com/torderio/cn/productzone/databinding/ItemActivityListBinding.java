/*
 * Declares the name TextView and cover ImageView of an activity list item, plus a protected
 * activityInfo field that the implementing class sets and reads to fill in the name.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.model.activity.ActivityInfo;

public abstract class ItemActivityListBinding extends ViewDataBinding {
    protected ActivityInfo activityInfo;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView coverImage;

    /**
     * Views are assigned by position: nameText first, then coverImage.
     */
    protected ItemActivityListBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, ImageView coverImage) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.coverImage = coverImage;
    }
}
