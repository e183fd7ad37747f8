/*
 * Base binding for an overlay layout with two images, a FrameLayout, two text views and an
 * included SportCompleteContentBinding exposed as toolbar. Besides storing the views, the
 * constructor links the included binding to this one.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FrameOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final SportCompleteContentBinding toolbar;

    protected FrameOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOne,
            ImageView imageTwo, FrameLayout frameLayout, TextView textOne, TextView textTwo,
            SportCompleteContentBinding toolbar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.frameLayout = frameLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.toolbar = toolbar;
        // Runs after the field is assigned; it marks this binding as the included one's container,
        // so a rebind requested by the included binding is routed through this one.
        this.setContainedBinding(this.toolbar);
    }

}
