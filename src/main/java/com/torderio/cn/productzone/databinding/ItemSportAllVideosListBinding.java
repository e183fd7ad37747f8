/*
 * Abstract base for the all-videos list item binding, whose constructor hands the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemSportAllVideosListBinding extends ViewDataBinding {
    protected ItemSportAllVideosListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ImageView firstImage, ImageView secondImage, View overlayView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        // A non-null component of a type other than DataBindingComponent makes this cast throw.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
