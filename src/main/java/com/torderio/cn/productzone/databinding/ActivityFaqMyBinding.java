/*
 * Declares the typed view handles and the presenter slot for a layout with two text buttons, an
 * indicator view and a pager. A concrete subclass supplies the views and implements setPresenter,
 * and getPresenter reads the stored field back.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.presenter.faq.FaqMyPresenter;

public abstract class ActivityFaqMyBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnMyClosedQa;
    @NonNull
    public final TextView btnMyQuestion;
    @NonNull
    public final View viewIndicator;
    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected FaqMyPresenter mPresenter;

    /**
     * Views arrive in this parameter order from the subclass, which casts each one from its mapped
     * slot, so reordering these parameters means reordering those casts.
     */
    protected ActivityFaqMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView btnMyClosedQa
            , TextView btnMyQuestion
            , View viewIndicator
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMyClosedQa = btnMyClosedQa;
        this.btnMyQuestion = btnMyQuestion;
        this.viewIndicator = viewIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setPresenter(@Nullable FaqMyPresenter presenter);

    @Nullable
    public FaqMyPresenter getPresenter() {
        return mPresenter;
    }

}
