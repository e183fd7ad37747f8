/*
 * Concrete binding for a pull-to-refresh list layout that accepts one LocationPresenter variable.
 * mapBindings fills a two-slot array: slot 1 is the recycler passed to PullRecyclerListBinding,
 * and slot 0 is the root LinearLayout. Calls to setVariable with BR.data are routed to
 * setListItem. Construction and invalidateAll set a dirty bit and request a rebind,
 * executeBindings clears that bit, and hasPendingBindings reports it.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.article.LocationPresenter;

public class PresenterPullRefreshBinding extends PullRecyclerListBinding  {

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

    public PresenterPullRefreshBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 slots: the root plus the pull_to_refresh id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PresenterPullRefreshBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        this.pullRefreshLayout = (android.widget.LinearLayout) bindings[0];
        this.pullRefreshLayout.setTag(null);
        setRootTag(root);
        // This runs only after the view fields are assigned, so the rebind it schedules sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit; any non-zero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Only BR.data is claimed. The value is cast to LocationPresenter, so null passes but an
        // object of another type throws ClassCastException; any other id leaves variableSet false.
        if (BR.data == variableId) {
            setListItem((LocationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable LocationPresenter ListItem) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (localFieldCount is 0), so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
