/*
 * Exposes an image, a header and a pull-to-load-more list as typed fields, and leaves setItem to
 * subclasses. The constructor forwards component, root and field count to ViewDataBinding, then
 * assigns the three view fields.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.customer.group.GroupUserListPresenter2;

public abstract class ImageListBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final PullLoadMoreRecyclerView list;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, RelativeLayout header, PullLoadMoreRecyclerView list, TextView title
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.header = header;
        this.list = list;

    }
    /**
     * Abstract, so each concrete binding for this layout decides how a GroupUserListPresenter2, or
     * null, is applied to its views.
     */
    public abstract void setItem(@Nullable GroupUserListPresenter2 Item);

}
