/*
 * Maps a RelativeLayout root and its pull-to-refresh list, the only id in sViewsWithIds, into two
 * slots and passes the list to the base. Nothing is computed from data: invalidateAll sets the
 * flags to 2 and each pass just clears them. As a result, hasPendingBindings is true only between
 * a rebind request and the next pass. setVariable takes BR.data and hands it to setRefreshData.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.customer.group.GroupCustomerListPresenter;

public class FraGroupKnowledgeBindingImpl extends FraGroupKnowledgeBinding {
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final RelativeLayout mboundView0;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Runs after the field initializer above has created the map, because static initializers
        // run in textual order.
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    /**
     * 构造方法。
     *
     */
    public FraGroupKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: 0 for the root and 1 for the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FraGroupKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (PullLoadMoreRecyclerView) bindings[1])
                ;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Resets the tag that mapBindings read on the root before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.data == variableId) {
            // The value is cast to GroupCustomerListPresenter, so a value of another type throws
            // ClassCastException while null is accepted; other ids leave variableSet false.
            setRefreshData((GroupCustomerListPresenter) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setRefreshData(@Nullable GroupCustomerListPresenter refreshData) {
        // 该变量在布局中未绑定任何视图
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll uses keeps the check in
            // hasPendingBindings consistent across threads.
            mDirtyFlags = 0;
        }
    }
}
