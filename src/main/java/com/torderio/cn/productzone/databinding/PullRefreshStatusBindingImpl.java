/*
 * Concrete binding, extending CustomerCardListBinding, for a LinearLayout root that holds a status
 * view and a pull-to-refresh list. Its public constructor has mapBindings fill a three-slot array
 * from the root using the id table, and the private constructor hands slots 2 and 1 to the parent
 * and keeps slot 0 as the root. A dirty-flag word set by invalidateAll and cleared by
 * executeBindings answers hasPendingBindings, and setVariable routes BR.data to setItem.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.CustomerGroupPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class PullRefreshStatusBindingImpl extends CustomerCardListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids and their slots in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to the parent as the status View and slot 2 as the PullLoadMoreRecyclerView;
        // these numbers must stay in step with the casts below.
        sViewsWithIds.put(R.id.status_view, 1);
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
    }
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Nonzero means pending: it is -1 until the constructor's invalidateAll sets 2, then 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PullRefreshStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PullRefreshStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the recycler before the status view, the reverse of their slot
        // order.
        super(bindingComponent, root,0
              , (PullLoadMoreRecyclerView) bindings[2]
              , (View) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first rebind
        // once all fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable CustomerGroupPresenter item) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data maps to setItem, and any other id returns false.
        if (BR.data == variableId) {
            // A non-null value of another type throws ClassCastException here; null reaches
            // setItem as null.
            setItem((CustomerGroupPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means there are no observed fields, so nothing reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There are no expressions to apply, so executing only clears the flags under the
                // lock.
                this.mDirtyFlags = 0L;
        }
    }
}
