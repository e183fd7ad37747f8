/*
 * Base binding for a detail layout, giving public handles to two images, six text views and a
 * FrameLayout. A subclass locates the views and passes them in. This class stores each one once in
 * a final field, so later code can reach it without a lookup.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Arguments map by position onto the fields of the same name. The first three go to
     * ViewDataBinding, with the Object component cast to DataBindingComponent.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOne,
            ImageView imageTwo, TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, FrameLayout frameLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.frameLayout = frameLayout;
    }

}
