/*
 * Holds the views of a tag-list fragment: a background image, a pull-to-load-more RecyclerView, a
 * MyTagView and a title. The constructor forwards the root, component and field count to
 * ViewDataBinding. It then stores each supplied view in its matching final field, in argument
 * order.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentTagListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView background;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    @NonNull
    public final MyTagView tagView;

    @NonNull
    public final TextView titleView;

    protected FragmentTagListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background,
            PullLoadMoreRecyclerView recyclerView, MyTagView tagView, TextView titleView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.recyclerView = recyclerView;
        this.tagView = tagView;
        this.titleView = titleView;
    }

}
