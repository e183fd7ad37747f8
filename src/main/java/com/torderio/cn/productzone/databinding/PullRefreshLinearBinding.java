/*
 * Binds a root LinearLayout that holds one pull-to-refresh recycler view. mapBindings fills 2
 * slots: the root at 0 and the recycler found by id at 1. The recycler goes to the
 * RecyclerOnlyBinding base. Nothing is observed, so mDirtyFlags alone tracks whether a pass is
 * due.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class PullRefreshLinearBinding extends RecyclerOnlyBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler has an id entry; slot 0 is the tagged root, which is why mapBindings
        // is given 2 slots.
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    // fields
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * -1L keeps the binding pending until the first pass; invalidateAll later sets 1L.
     */
    private long mDirtyFlags = -1L;

    // methods
    public PullRefreshLinearBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is given 0 observed fields, so every case returns false.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag; no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // internal methods
    private PullRefreshLinearBinding(android.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // The 0 means no observed fields. Only the recycler at slot 1 is passed to the base.
        super(bindingComponent, root, 0
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag. The root is then linked to this binding and a first pass
        // is scheduled.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
