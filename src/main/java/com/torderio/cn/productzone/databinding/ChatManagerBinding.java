/*
 * Abstract binding for a chat-management screen. It holds ten mapped views as public fields and
 * keeps a nullable ChatManagerModel. A subclass maps the views and passes them to this constructor
 * in a fixed order, and it also implements setViewModel. getViewModel returns whatever
 * setViewModel last stored, which is null until the first call.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.ui.viewmodels.ChatManagerModel;

public abstract class ChatManagerBinding extends ViewDataBinding {

    @NonNull
    public final View btnChange;
    @NonNull
    public final View btnLogout;
    @NonNull
    public final View memberActionView;
    @NonNull
    public final View ownerActionButton;
    @NonNull
    public final PullLoadMoreRecyclerView pullToRefreshView;
    @NonNull
    public final PullLoadMoreRecyclerView refreshLayout;
    @NonNull
    public final View titleLabel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final View tvGroupNameLabel;

    /**
     * Written only by the subclass's setViewModel; getViewModel reads it back without checking for
     * null.
     */
    @Nullable
    protected ChatManagerModel mViewModel;

    protected ChatManagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View btnChange
            , View btnLogout
            , View memberActionView
            , View ownerActionButton
            , PullLoadMoreRecyclerView pullToRefreshView
            , PullLoadMoreRecyclerView refreshLayout
            , View titleLabel
            , TextView titleText
            , TextView tvGroupName
            , View tvGroupNameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChange = btnChange;
        this.btnLogout = btnLogout;
        this.memberActionView = memberActionView;
        this.ownerActionButton = ownerActionButton;
        this.pullToRefreshView = pullToRefreshView;
        this.refreshLayout = refreshLayout;
        this.titleLabel = titleLabel;
        this.titleText = titleText;
        this.tvGroupName = tvGroupName;
        this.tvGroupNameLabel = tvGroupNameLabel;
    }

    /**
     * Implementations store the model and mark the binding dirty so a rebind follows.
     */
    public abstract void setViewModel(@Nullable ChatManagerModel viewModel);

    /**
     * Returns null until setViewModel has been called, or after null was set.
     */
    @Nullable
    public ChatManagerModel getViewModel() {
        return mViewModel;
    }

}
