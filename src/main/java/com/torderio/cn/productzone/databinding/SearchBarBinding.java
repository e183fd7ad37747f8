/*
 * Binds a search-bar layout with no data expressions: two views found by id go to the superclass,
 * the root is kept here, and a rebind pass only clears the dirty state.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class SearchBarBinding extends EmptyRelativeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 come from these ids and slot 0 is the root, so mapBindings is asked for 3
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.txt_search, 2);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x1, and only
     * executeBindings brings it back to zero.
     */
    private long dirtyFlags = -1;

    public SearchBarBinding(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SearchBarBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 0 reserves no observable slots, matching onFieldChange returning false.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings read; setRootTag then records
        // this binding on that view.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
