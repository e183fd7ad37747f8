/*
 * Abstract binding for a FAQ search screen that reuses the image, container, recycler and text
 * views of PullListBinding3 and adds a loading image and a loading layout. It also holds a
 * nullable FaqSearchPresenter that implementations set.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.faq.FaqSearchPresenter;

public abstract class SearchFAQFragmentBinding extends PullListBinding3 {

    @NonNull
    public final View loadingImage;
    @NonNull
    public final View loadingLayout;

    @Nullable
    protected FaqSearchPresenter mViewModel;

    protected SearchFAQFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , RelativeLayout container
            , PullLoadMoreRecyclerView recyclerView
            , TextView text
            , View loadingImage
            , View loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount, image, container, recyclerView, text);
        this.loadingImage = loadingImage;
        this.loadingLayout = loadingLayout;
    }

    /**
     * getViewModel returns mViewModel, so an implementation has to store the presenter, null
     * included, in that field for the getter to see it.
     */
    public abstract void setViewModel(@Nullable FaqSearchPresenter viewModel);

    @Nullable
    public FaqSearchPresenter getViewModel() {
        return mViewModel;
    }

}
