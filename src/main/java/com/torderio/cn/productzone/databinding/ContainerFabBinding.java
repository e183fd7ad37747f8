/*
 * Maps a FrameLayout root holding a container layout, a pull-to-load list and a floating button
 * into a FrameRecyclerBinding, so callers reach these three views through typed fields. A
 * TimeLinePresenter passed under BR.data goes to setViewModel, whose body keeps nothing.
 * executeBindings only clears the dirty flags, so no view is written here.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

/**
 * Binds a FrameLayout root with a container, a pull-to-refresh list and a floating button. It
 * takes a TimeLinePresenter as variable BR.data.
 */
public class ContainerFabBinding extends FrameRecyclerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1–3 are filled by id. Slot 0 is the root, which gives the array size of 4 passed
        // to mapBindings.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_container, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.pull_to_refresh, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.fab, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mRoot;

    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings
     * pass resets the word to 0.
     */
    private long mDirtyFlags = -1L;

    public ContainerFabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data given a value of another type throws ClassCastException. Null passes the
        // cast.
        if (BR.data == variableId) {
            setViewModel((com.torderio.cn.productzone.friendsearch.TimeLinePresenter) variable);
        }
        else {
            // Any id other than BR.data is rejected with false, and nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torderio.cn.productzone.friendsearch.TimeLinePresenter viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. requestRebind then schedules executeBindings,
            // which sets the word back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ContainerFabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: fab (slot 3) comes first, then the
        // container (slot 1), then the list (slot 2).
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
        );
        mRoot = (android.widget.FrameLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
