/*
 * Binds a LinearLayout that holds a pull-to-refresh recycler. mapBindings fills 2 slots, and both
 * go to the StatusRecyclerBinding base; no extra root field is kept here. A
 * GroupCustomerListPresenter can be passed as variable BR.data through setVariable, which forwards
 * it to setItem. setItem keeps nothing, so the dirty flag changes only through invalidateAll and
 * executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class PullRefreshListBinding extends StatusRecyclerBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the recycler; slot 0 is the tagged root LinearLayout.
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    // fields
    private long mDirtyFlags = -1L;

    // methods
    public PullRefreshListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    /**
     * Takes the presenter given as BR.data. Nothing is stored and no rebind is requested, so the
     * views stay as they are.
     */
    @Override
    public void setItem(@Nullable com.torderio.cn.productzone.customer.group.GroupCustomerListPresenter item) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handle = true;
        // Only BR.data is accepted. Any other id returns false, so the caller knows the
        // variable was not handled.
        if (BR.data == variableId) {
            // The cast throws ClassCastException if the variable is not a
            // GroupCustomerListPresenter; null passes through.
            setItem((com.torderio.cn.productzone.customer.group.GroupCustomerListPresenter) variable);
            return handle;
        } else {
            return false;
        }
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
            // Sets 2L; hasPendingBindings stays true until executeBindings resets it to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // internal methods
    private PullRefreshListBinding(android.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 0 means no observed fields. The root at slot 0 and the recycler at slot 1 go to the
        // base in that order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
        );
        // Clears the root's lookup tag, links root to this binding and schedules the first pass.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
