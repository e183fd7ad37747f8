/*
 * Concrete binding for a layout made of a root LinearLayout and a pull-to-refresh list mapped into
 * two slots. Construction clears the root tag, tags the root with the binding and calls
 * invalidateAll, which sets flag 1 and requests a rebind. executeBindings resets the flags to 0
 * under the instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class ActivityFaqMainv3BindingImpl extends ActivityFaqMainv3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }

    @Nullable
    private static final SparseIntArray viewIdsArray;

    static {
        viewIdsArray = new SparseIntArray();
        // Slot 1 is the list, which the private constructor casts to PullLoadMoreRecyclerView;
        // slot 0 is the root.
        viewIdsArray.put(R.id.pull_to_refresh, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The value -1 sets every bit, so work is pending from construction until executeBindings
     * runs.
     */
    private long dirtyFlags = -1L;

    public ActivityFaqMainv3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsArray));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; this class uses 1.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ActivityFaqMainv3BindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id, whether BR.data or any other, falls to the default branch and returns true,
        // and the value is discarded.
        switch(variableId) {
            default:
                return true;
        }
    }

}
