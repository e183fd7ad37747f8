/*
 * Abstract base that keeps three views of a pull-to-load screen as public final fields, each set
 * once by the subclass constructor. Go by the types, not the names: contentLayout holds an
 * ImageView and imageView holds a LinearLayout.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityAddFriendBinding extends ViewDataBinding {

    @NonNull
    public final ImageView contentLayout;
    @NonNull
    public final LinearLayout imageView;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * Views are stored as given, with no null check. ActivityAddFriendBindingImpl passes slots 4,
     * 3 and 2 in that order.
     */
    protected ActivityAddFriendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView contentLayout
            , LinearLayout imageView
            , PullLoadMoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

}
