/*
 * Base binding for a pull-to-refresh list screen with an image inside a RelativeLayout container.
 * It exposes the image, the container and the PullLoadMoreRecyclerView as public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

abstract public class PullListBinding3 extends ViewDataBinding {


    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * Takes four views, one of each type, and stores the first three in the fields below.
     */
    protected PullListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , RelativeLayout container
        , PullLoadMoreRecyclerView recyclerView
        , TextView text
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.recyclerView = recyclerView;
    }


}
