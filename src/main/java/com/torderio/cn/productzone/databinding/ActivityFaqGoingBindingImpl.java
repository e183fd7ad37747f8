/*
 * Concrete binding for the question screen. mapBindings fills a six-slot array from the root, and
 * the constructor casts slots 1 to 5, in slot order, to the base class's views and keeps the root
 * LinearLayout from slot 0. No variable is accepted and executeBindings only clears the dirty
 * flags, so after setup the binding makes no view updates.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityFaqGoingBindingImpl extends ActivityFaqGoingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ask, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.layout_floating_switch, 3);
        sViewsWithIds.put(R.id.pull_load_more_recycler_view, 4);
        sViewsWithIds.put(R.id.txt_count_down, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFaqGoingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one above the highest slot, which is 5 for txt_count_down.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFaqGoingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (PullLoadMoreRecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this object.
        setRootTag(root);
        // The all-ones field initializer has already run by now, so this replaces it with 0x2 and
        // schedules the first pass.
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
        // Returns false for every id, so a call to setVariable has no effect on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
