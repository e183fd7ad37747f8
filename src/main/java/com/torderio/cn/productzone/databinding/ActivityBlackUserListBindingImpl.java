/*
 * Concrete binding for a layout with a root LinearLayout and a pull-to-refresh list, built by
 * mapping the view tree into a two-slot array. The dirty flags start with all bits set, and
 * invalidateAll resets them to 2 during construction, which also requests a rebind.
 * executeBindings clears them, and every read or write of the flags holds the instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.BlackListPresenter;

public class ActivityBlackUserListBindingImpl extends ActivityBlackUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the list and slot 0 is the root, giving a size of 2.
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityBlackUserListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ActivityBlackUserListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (PullLoadMoreRecyclerView) bindings[1]
        );
        // The root's tag is cleared after mapping, and the root is then tagged with this binding
        // so the binding can be looked up from the view.
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The presenter is taken without being stored, so no flag is set and no rebind follows.
     */
    @Override
    public void setListData(@Nullable BlackListPresenter viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false, so the caller knows this
        // layout did not take it.
        if (BR.data == variableId) {

            setListData((BlackListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returning false says no observed field change needs a rebind; the binding observes no
     * fields, which matches the local field count of 0 passed to super.
     */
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
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
