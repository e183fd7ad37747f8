/*
 * Abstract binding that exposes a PullLoadMoreRecyclerView named list and declares setItem for a
 * FavoriteArticleController, leaving how the item is stored and bound to the subclass.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.FavoriteArticleController;

public abstract class FragmentMyFavouriteArticleBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final PullLoadMoreRecyclerView list;

    protected FragmentMyFavouriteArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, PullLoadMoreRecyclerView list) {
        // The component argument is cast, so it must be a DataBindingComponent or null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.list = list;

    }

    public abstract void setItem(@Nullable FavoriteArticleController Item);

}
