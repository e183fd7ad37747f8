/*
 * Binds a layout whose RelativeLayout root includes a bottom-bar layout and holds a
 * pull-to-refresh list. The constructor maps the views into an array, hands the list and the
 * included binding to GroupTopicBinding, tags the root and schedules a first bind. A long of dirty
 * bits tracks pending work: invalidateAll sets one bit, and a change in the included binding sets
 * another. executeBindings clears both bits and runs the pending bindings of the inherited toolbar
 * binding. The included binding is the one observed local field, with id 0.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

public class DownloadBinding extends GroupTopicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: index 0 is the root, whose include of view_mydownload_bottom fills index 1,
        // and rv_content takes index 2 through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_mydownload_bottom"},
            new int[] {1},
            new int[] {com.torderio.cn.productzone.R.layout.view_mydownload_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.rv_content, 2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2; bit 0x1
     * marks a change in the included binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DownloadBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DownloadBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, covering the included binding that onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
            , (com.torderio.cn.productzone.databinding.TextImageBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottom((com.torderio.cn.productzone.databinding.TextImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottom(com.torderio.cn.productzone.databinding.TextImageBinding Bottom, int fieldId) {
        // Example: after construction the flags are 0x2; an _all change from the bottom binding
        // makes them 0x3 until executeBindings resets them to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
