/*
 * Concrete binding that maps the root LinearLayout and the pull-to-refresh recycler view out of a
 * two-slot array. It passes the recycler view to its abstract base and keeps the root itself.
 * setVariable hands BR.data to setSection after a cast to GroupHomePresenter2. invalidateAll sets
 * 0x2 and requests a rebind, executeBindings clears the flags, and hasPendingBindings reports
 * whether they are nonzero.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter2;

public class ActivityMyGroupHomeBindingImpl extends ActivityMyGroupHomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.pull_to_refresh, 1);
    }
    // -1 marks everything dirty until the first rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout pullRefreshLayout;

    public ActivityMyGroupHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings is the inherited static helper, and 2 is the number of slots it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMyGroupHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        this.pullRefreshLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that placed the root view at slot 0.
        this.pullRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs after the -1 initializer, so construction ends with the flags at 0x2 and a rebind
        // already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value of the wrong type throws ClassCastException, while null passes through.
            // Other ids return false.
            setSection((GroupHomePresenter2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable GroupHomePresenter2 Section) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same monitor that hasPendingBindings reads them
            // under, so the two never see the flags half-written.
            mDirtyFlags = 0;
        }
    }
}
