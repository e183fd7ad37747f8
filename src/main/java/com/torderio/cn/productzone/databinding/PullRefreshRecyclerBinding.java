/*
 * Binds a LinearLayout root around a single pull-to-load-more list, as a concrete
 * PullRefreshBaseBinding. Construction maps the views, gives the list to the superclass, tags the
 * root and requests a first bind through invalidateAll. The dirty-flag long is the only state:
 * invalidateAll sets 0x2, hasPendingBindings tests it, and executeBindings zeroes it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class PullRefreshRecyclerBinding extends PullRefreshBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }
    /**
     * The all-ones start value is replaced by 0x2 in the constructor's invalidateAll, because
     * field initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PullRefreshRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PullRefreshRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag write from interleaving with the read in hasPendingBindings or the
        // reset in executeBindings.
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
        // Only BR.data is matched. Its value is cast to FaqSearchItemHandler, so an object of
        // another type throws ClassCastException, while null passes the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setListHandler((com.torderio.cn.productzone.base.listener.FaqSearchItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListHandler(@Nullable com.torderio.cn.productzone.base.listener.FaqSearchItemHandler ListHandler) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
