/*
 * Base binding for a layout of several text views, four of which it keeps as public fields for
 * callers to set text on.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

abstract public class FourTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;

    /**
     * Five TextViews arrive here, with textLabel between textTwo and textThree, so callers must
     * pass it third to keep the other four in their fields.
     */
    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textOne
        , TextView textTwo
        , TextView textLabel
        , TextView textThree
        , TextView textFour
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    }
