/*
 * Abstract binding that holds five typed views of a question screen: an ask button, a back button,
 * a floating switch layout, the pull-to-load list and a countdown text. The subclass supplies them
 * from its slots, and the constructor only stores them.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityFaqGoingBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnAsk;
    @NonNull
    public final View btnBack;
    @NonNull
    public final View layoutFloatingSwitch;
    @NonNull
    public final PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @NonNull
    public final TextView txtCountDown;

    protected ActivityFaqGoingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView btnAsk
            , View btnBack
            , View layoutFloatingSwitch
            , PullLoadMoreRecyclerView pullLoadMoreRecyclerView
            , TextView txtCountDown) {
        // The local field count passes through unchanged, and the generated subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAsk = btnAsk;
        this.btnBack = btnBack;
        this.layoutFloatingSwitch = layoutFloatingSwitch;
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        this.txtCountDown = txtCountDown;
    }

}
