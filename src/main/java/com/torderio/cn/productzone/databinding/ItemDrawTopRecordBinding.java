/*
 * Holds three text views for title, subtitle and description, fixed once the binding is built.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemDrawTopRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descText;

    /**
     * All three are TextViews, so position alone decides title, subtitle and description.
     */
    protected ItemDrawTopRecordBinding(Object bindComponent, View view, int intValue, TextView titleText, TextView subtitleText, TextView descText) {
        // The cast accepts null, but any other object that is not a DataBindingComponent throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
    }
}
