/*
 * Fills FragmentHomeBinding from a three-slot view map: slot 0 is the RelativeLayout root, slot 1
 * the layout_search_top view and slot 2 the pull_to_refresh list. setVariable routes BR.data to
 * setHandler, which keeps nothing. executeBindings only clears mDirtyFlags, so no view is written
 * during a rebind.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.HomeRecommendPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Values are slot indexes into the mapBindings array; the constructor casts slot 2 to
        // PullLoadMoreRecyclerView, so that id must name such a view.
        sViewsWithIds.put(R.id.layout_search_top, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (PullLoadMoreRecyclerView) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is accepted, so callers setting the handler get true back.
        if (BR.data == variableId) {
            // A variable of another type throws ClassCastException here; null passes through.
            setHandler((HomeRecommendPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable HomeRecommendPresenter Handler) {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2 rather than 1; any non-zero value keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
