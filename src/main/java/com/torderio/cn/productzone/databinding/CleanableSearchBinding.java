/*
 * Abstract binding base for a layout with two clearable edit texts, an icon and three text views,
 * plus a LoginViewModel slot. A concrete subclass implements setViewModel, and callers read the
 * public view fields after construction.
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

public abstract class CleanableSearchBinding extends ViewDataBinding {

    /**
     * Slot for the view model; nothing in this class assigns it, so it stays null until a subclass
     * does.
     */
    protected LoginViewModel viewModel;

    protected CleanableSearchBinding(Object bindingComponent, View root, int localFieldCount,
        CleanableEditText firstEditetxt, CleanableEditText secondEditetxt, ImageView icon, PageTopView topView, TextView firstText, TextView secondText,
        TextView attention, TextView thirdText
        ) {
        // The component parameter is typed Object and cast here, so callers must pass a
        // DataBindingComponent or null.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.firstEditText = firstEditetxt;
        this.secondEditText = secondEditetxt;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @NonNull
    public final CleanableEditText firstEditText;

    @NonNull
    public final CleanableEditText secondEditText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;
}
