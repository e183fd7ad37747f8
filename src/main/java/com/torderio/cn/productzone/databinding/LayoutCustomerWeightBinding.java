/*
 * Holds four views of a weight layout as final fields that a subclass supplies once, in its
 * constructor; the base class binds no data itself.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.WeightView;

/**
 * Pairs an icon and a value text with a ProgressBar and a WeightView. All four views are kept in
 * argument order.
 */
public abstract class LayoutCustomerWeightBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView valueText;


    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WeightView weightView;

    protected LayoutCustomerWeightBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView iconImage, TextView valueText, ProgressBar progressBar,
        WeightView weightView) {
        // The component arrives untyped and is cast here, so a non-null object of another type
        // throws ClassCastException before any field is set.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.progressBar = progressBar;
        this.weightView = weightView;
    }

}
