/*
 * Concrete binding that maps a two-entry view array into its abstract base and tracks a single
 * dirty-flag word, which executeBindings only clears. The constructor resolves slot 0, the tagged
 * root LinearLayout, and slot 1, the view with the pull_to_refresh id. It then tags the root and
 * calls invalidateAll to schedule the first pass.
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
import com.torderio.cn.productzone.customer.group.GroupUserListPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityGroupCustomerListCommonBindingImpl extends ActivityGroupCustomerListCommonBinding {

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    public ActivityGroupCustomerListCommonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: slot 0 comes from the root's layout tag and slot 1 from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityGroupCustomerListCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, and onFieldChange returns false for every id.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (PullLoadMoreRecyclerView) bindings[1]
        );
        // rootLayout is read back from the base after super has assigned it, and its binding tag
        // is then cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListData(@Nullable GroupUserListPresenter listData) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; every other id returns false.
        if (BR.data == variableId) {
            setListData((GroupUserListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // True from construction until executeBindings runs, because invalidateAll has put 0x2
            // in place of the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
