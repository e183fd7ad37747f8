/*
 * Holds a PullLoadMoreRecyclerView and a slot for a RecommendReadPresenter for a list layout.
 * Subclasses store the presenter through the abstract setter, and the getter reads the field back.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.activityarticle.RecommendReadPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ArticleListBinding extends ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView pullToRefresh;

    /**
     * Not assigned in this class, so it is null until a subclass writes it. getArticleListModel
     * returns whatever is held, null included.
     */
    @Nullable
    protected RecommendReadPresenter mArticleListModel;

    protected ArticleListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView pullToRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pullToRefresh = pullToRefresh;
    }

    public abstract void setArticleListModel(@Nullable RecommendReadPresenter articleListModel);

    @Nullable
    public RecommendReadPresenter getArticleListModel() {
        return mArticleListModel;
    }

}
