/*
 * Concrete binding over a root LinearLayout and a pull-to-refresh list mapped into two slots. The
 * private constructor passes the list to the parent, ties the root to the binding and calls
 * invalidateAll, which sets flag 2 and requests a rebind. executeBindings later resets the flags
 * under the same lock that hasPendingBindings uses, and since the presenter setter keeps nothing,
 * no view changes on rebind.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel2.FollowListPresenter;

public class ActivityFollowUserListBindingImpl extends ActivityFollowUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the one id maps to slot 1 and the root takes slot 0, so
        // mapBindings gets a size of 2.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The value -1 sets all bits, marking work as pending before invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityFollowUserListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityFollowUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted, and any other id returns false. The value must be a
        // FollowListPresenter or the cast throws ClassCastException.
        if (BR.data == variableId) {
            setSectionHandler((FollowListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns false because nothing is observed, which matches the local field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The handler is neither stored nor used, so calling this marks nothing dirty.
     */
    @Override
    public void setSectionHandler(@Nullable FollowListPresenter Handler) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
