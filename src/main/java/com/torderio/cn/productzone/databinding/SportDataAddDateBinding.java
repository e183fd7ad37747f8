/*
 * Holds typed references to the four views of a date row: two ImageViews, a RelativeLayout and a
 * TextView. The protected constructor hands the component, root and field count to ViewDataBinding
 * and keeps the views in public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SportDataAddDateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView nextDateButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView dateText;

    /**
     * A subclass must pass the views in this declared order. nextDateButton and backButton share a
     * type, so swapping them is not caught at compile time.
     */
    protected SportDataAddDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView nextDateButton
            , ImageView backButton
            , RelativeLayout rootLayout
            , TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextDateButton = nextDateButton;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
    }

}
