/*
 * Abstract base binding for a page built from two included-layout bindings, a list view and a
 * RecyclerView, plus a cached MineViewModel. Subclasses implement setViewModel. getViewModel
 * returns whatever a subclass has written to mViewModel, which stays null until then.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torderio.cn.productzone.util.MyListViewInScrollView;
import com.torderio.cn.productzone.viewmodel.mine.MineViewModel;

public abstract class FragmentMyNewBinding extends ViewDataBinding {

    /**
     * Included layouts are typed only as ViewDataBinding, so callers must cast them to reach their
     * own views.
     */
    @NonNull
    public final ViewDataBinding layoutFunction;
    @NonNull
    public final ViewDataBinding layoutHeader;
    @NonNull
    public final MyListViewInScrollView lvBottom;
    @NonNull
    public final RecyclerView rvMiddle;

    /**
     * The base class never assigns this field. Only a subclass sets it.
     */
    @Nullable
    protected MineViewModel mViewModel;

    protected FragmentMyNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ViewDataBinding layoutFunction
            , ViewDataBinding layoutHeader
            , MyListViewInScrollView lvBottom
            , RecyclerView rvMiddle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFunction = layoutFunction;
        this.layoutHeader = layoutHeader;
        this.lvBottom = lvBottom;
        this.rvMiddle = rvMiddle;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

}
