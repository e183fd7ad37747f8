/*
 * Concrete binding for a layout that holds only a pull-to-refresh recycler. mapBindings returns a
 * two-slot array; slot 1 goes to PullRecyclerSimpleBinding and slot 0 is kept as the root
 * LinearLayout. Because the binding has no variables or observed fields, a rebind only clears the
 * dirty flag that construction and invalidateAll set, and hasPendingBindings reports that flag.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PlainPullRefreshBinding extends PullRecyclerSimpleBinding  {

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

    public PlainPullRefreshBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 is the slot count: the root plus the single id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlainPullRefreshBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        this.pullRefreshLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once the binding holds a reference to the view.
        this.pullRefreshLayout.setTag(null);
        setRootTag(root);
        // This is called after every view field is assigned, so the scheduled executeBindings sees
        // a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to schedule executeBindings, which resets the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, and only executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (localFieldCount is 0), so
        // field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
