/*
 * Holds a search top bar: a clearable input, a top view and title, subtitle and action labels. It
 * also keeps a protected LoginViewModel slot set through the abstract setItemData.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public abstract class SearchTopBarBinding extends ViewDataBinding {
    /**
     * Left for subclasses; this class never assigns it, so it is null until setItemData stores a
     * value.
     */
    protected LoginViewModel itemData;
    @NonNull
    public final CleanableEditText searchInput;
    @NonNull
    public final PageTopView topView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;

    protected SearchTopBarBinding(Object bindingComponent, View root, int localFieldCount, CleanableEditText searchInput, PageTopView topView, TextView titleText, TextView subtitleText, TextView actionText, View dividerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.topView = topView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Nullable by contract, so a subclass must handle a cleared model.
     */
    public abstract void setItemData(@Nullable LoginViewModel itemData);
}
