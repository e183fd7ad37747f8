/*
 * Abstract binding for a join button and a pull-to-refresh list inside a LinearLayout. The
 * constructor stores the three views, and subclasses implement setItem, through which
 * PullRefreshJoinBindingImpl routes the BR.data variable.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.activityarticle.ActivityArticleListAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class PullRefreshJoinBinding extends ViewDataBinding {
    @NonNull
    public final Button joinButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PullLoadMoreRecyclerView pullRefreshView;

    /**
     * The linearLayout argument becomes the container field.
     */
    protected PullRefreshJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button joinButton, LinearLayout linearLayout, PullLoadMoreRecyclerView pullRefreshView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.joinButton = joinButton;
        this.container = linearLayout;
        this.pullRefreshView = pullRefreshView;
    }

    /**
     * The parameter is nullable, so an implementation must accept null.
     */
    public abstract void setItem(@Nullable ActivityArticleListAdapter item);
}
