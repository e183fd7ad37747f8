/*
 * Concrete binding over a layout whose root LinearLayout and pull-to-refresh recycler view are
 * mapped into a two-slot array. Construction ends in invalidateAll, which sets flag 0x2 and
 * schedules a rebind. executeBindings only zeroes the flags, and hasPendingBindings is true
 * exactly while they are nonzero. setVariable routes BR.data to setPresenter with a cast to
 * GroupCheckCardPresenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class ActivityGroupWeightRecordListBindingImpl extends ActivityGroupWeightRecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }
    /**
     * Equals -1. The instance initializer runs after the super constructor returns and before the
     * constructor body, whose invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupWeightRecordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGroupWeightRecordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives only the recycler view at slot 1. The root LinearLayout at slot 0 is
        // kept here in mboundView0.
        super(bindingComponent, root, 0
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to place the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only BR.data is handled; other ids return false, and a value of the wrong type for
        // BR.data throws ClassCastException.
        if (BR.data == variableId) {
            setPresenter((com.torderio.cn.productzone.customer.group.GroupCheckCardPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * setVariable calls this for BR.data with the cast value, which may be null.
     */
    public void setPresenter(@Nullable com.torderio.cn.productzone.customer.group.GroupCheckCardPresenter Presenter) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no local field ids to handle, so it returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
