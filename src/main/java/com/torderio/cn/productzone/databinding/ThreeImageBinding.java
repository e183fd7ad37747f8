/*
 * Base binding for a three-image layout, exposing three images, two LinearLayout groups and three
 * text views. A subclass locates the views and calls the constructor, which sets up
 * ViewDataBinding and then stores each view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ThreeImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    /**
     * Arguments are positional and several share a type, so a subclass must keep this order or
     * views end up under the wrong fields.
     */
    protected ThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayout ll_first,
            LinearLayout ll_second, TextView textOne, TextView textTwo, TextView textThree) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        // The layout groups arrive as ll_first and ll_second and are stored under layoutOne and
        // layoutTwo.
        this.layoutOne = ll_first;
        this.layoutTwo = ll_second;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
