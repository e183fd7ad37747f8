/*
 * Binds a list screen made of a header, a pull-to-load-more RecyclerView, and two included
 * layouts. The included layouts are a FrameOverlayBinding and a SportDataAddDateBinding. The
 * constructor stores the views and registers both included bindings as children of this one.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ProductListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final FrameOverlayBinding statusBar;

    @NonNull
    public final SportDataAddDateBinding headerBinding;

    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , ImageView imgSportHeader
        , View spanBar
        , RelativeLayout header
        , PullLoadMoreRecyclerView recyclerView
        , TextView title
        , FrameOverlayBinding statusBar
        , SportDataAddDateBinding headerBinding
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        // setContainedBinding links the child to this binding, so a rebind the child requests is
        // routed through this binding and runs with its pass. Both included bindings are
        // registered the same way.
        setContainedBinding(this.statusBar);
        this.headerBinding = headerBinding;
        this.setContainedBinding(this.headerBinding);
    }

}
