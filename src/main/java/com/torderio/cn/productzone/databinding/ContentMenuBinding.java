/*
 * Gives a menu screen's binding typed handles to a title, six LinearLayout rows, a subtitle and a
 * footer. It also declares the setter through which a MyInfoViewModel is attached. The constructor
 * stores views in the order a subclass supplies them, so swapping two arguments of the same type
 * would bind the wrong row without any error.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.MyInfoViewModel;

public abstract class ContentMenuBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    /**
     * The component arrives as Object and is cast, so anything other than a DataBindingComponent
     * or null throws ClassCastException.
     */
    protected ContentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
            LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
            LinearLayout fifthRow, LinearLayout sixthRow, TextView textView, TextView subtitleView,
            TextView footerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Implemented by the concrete binding; the parameter is nullable, so callers may clear the
     * model as well as set one.
     */
    public abstract void setFilter(@Nullable MyInfoViewModel filter);

}
