/*
 * Passes the list view to the superclass constructor and also keeps it in recyclerView, so
 * subclasses reach the same view object through either path.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentMyFavouriteAnswerBinding extends PullRefreshListBinding7 {

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected FragmentMyFavouriteAnswerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , PullLoadMoreRecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount, listView);
        this.recyclerView = listView;
    }

}
