/*
 * Holds the views of a search bar: a title, a clearable input, a back icon, a top view, two extra
 * texts and a divider. It also keeps a protected LoginViewModel slot that subclasses fill through
 * setItemData.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public abstract class SearchBarTextBinding extends ViewDataBinding {
    /**
     * Protected so a subclass's setItemData can store the model it receives; nothing in this class
     * reads or writes it.
     */
    protected LoginViewModel itemData;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CleanableEditText searchInput;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final PageTopView topView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final View dividerView;

    protected SearchBarTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CleanableEditText searchInput, ImageView backIcon, PageTopView topView, TextView textOne, TextView textTwo, View dividerView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.topView = topView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.dividerView = dividerView;
    }

    /**
     * Accepts null, as the annotation states; each subclass defines what binding this model
     * drives.
     */
    public abstract void setItemData(@Nullable LoginViewModel itemData);
}
