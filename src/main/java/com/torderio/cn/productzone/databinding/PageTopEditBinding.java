/*
 * Abstract binding base for a top bar with an editable search field, exposing seven views as
 * public final fields and declaring setPage for subclasses to take a nullable LoginViewModel; the
 * protected page field holds such a model.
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

public abstract class PageTopEditBinding extends ViewDataBinding {

    @Nullable
    protected LoginViewModel page;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final CleanableEditText editSearch;

    @NonNull
    public final PageTopView pageTop;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvBtnRight;

    protected PageTopEditBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , TextView centerText
            , CleanableEditText editSearch
            , PageTopView pageTop
            , TextView rightText
            , TextView subTitleText
            , TextView titleText
            , TextView tvBtnRight
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Each constructor argument lands in the field of the same name, so the caller's argument
        // order must match this parameter list exactly, or views of the same TextView type would
        // be swapped silently.
        this.centerText = centerText;
        this.editSearch = editSearch;
        this.pageTop = pageTop;
        this.rightText = rightText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.tvBtnRight = tvBtnRight;
    }

    public abstract void setPage(@Nullable LoginViewModel page);

}
