/*
 * Abstract binding for a row of three images inside a LinearLayout. The constructor receives the
 * row's full set of views and exposes the three ImageViews and the container as final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final LinearLayout container;

    /**
     * Of the three LinearLayouts passed, the container field takes the container argument, not
     * topLayout or bottomLayout; mixing them up compiles but binds the wrong layout.
     */
    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, RelativeLayout packagedLayout, TextView titleText, TextView subtitleText, LinearLayout bottomLayout, LinearLayout container, TextView badgeText, TextView countText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.container = container;
    }
}
