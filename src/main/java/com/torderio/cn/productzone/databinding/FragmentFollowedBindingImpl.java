/*
 * Wires a layout rooted in a RelativeLayout to FragmentFollowedBinding: mapBindings finds the root
 * at slot 0 and the pull_to_refresh view at slot 1, which becomes recyclerView. There are no
 * variables or observed fields. invalidateAll sets one dirty bit and executeBindings clears it, so
 * a rebind changes no view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentFollowedBindingImpl extends FragmentFollowedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The value 1 is the slot index in the array mapBindings returns; the private constructor
        // reads bindings[1] as the list.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.pull_to_refresh, 1);
    }

    @NonNull
    private final android.widget.RelativeLayout mRoot;

    /**
     * Starts as -1 so every bit is set; the constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFollowedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private FragmentFollowedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
        );
        mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
