/*
 * Abstract binding for a page top with a title, a search input, a page-top view and a divider. The
 * constructor stores each view in a public final field, and a subclass implements setSportData for
 * the LoginViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public abstract class EditPageTopBinding extends android.databinding.ViewDataBinding  {

    /**
     * Neither sportData nor mSportData is assigned in this class; setting them is left to the
     * subclass.
     */
    @Nullable
    protected com.torderio.cn.productzone.viewmodel.LoginViewModel sportData;

    protected LoginViewModel mSportData;
    @NonNull
    public final CleanableEditText searchInput;
    @NonNull
    public final com.torderio.cn.productzone.util.PageTopView pageTopView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    /**
     * Views must be passed in the order title, search input, page-top view, divider, which differs
     * from the field order above.
     */
    protected EditPageTopBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText, CleanableEditText searchInput, com.torderio.cn.productzone.util.PageTopView pageTopView, View dividerView
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.pageTopView = pageTopView;
        this.dividerView = dividerView;
    }
    public abstract void setSportData(@Nullable LoginViewModel sportData);

}
