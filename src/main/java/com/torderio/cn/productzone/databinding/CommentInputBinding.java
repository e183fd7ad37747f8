/*
 * Binds a comment input layout. The EditText and the send TextView are found by id, and the tagged
 * LinearLayout at slot 0 serves as the container; all three go to the EditSearchBinding base. No
 * variables or observable fields drive this binding, so a rebind only clears the dirty flag.
 * invalidateAll marks the binding dirty, and requestRebind schedules executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class CommentInputBinding extends EditSearchBinding {
    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings: edit_comment goes to 1 and
     * txt_send to 2. Slot 0 holds the tagged container, which is why the slot count passed is 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_comment, 1);
        sViewsWithIds.put(R.id.txt_send, 2);
    }

    // fields
    private long mDirtyFlags = -1L;

    // methods
    public CommentInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 3-slot array, which the private constructor then
        // casts slot by slot.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0, which makes hasPendingBindings false; no view value is
        // written.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1L with all bits set, so a new binding reports pending work until
        // the first executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // internal methods
    private CommentInputBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the lookup tag on the container; setRootTag then links root to this binding.
        this.container.setTag(null);
        setRootTag(root);
        // Runs last so that the first scheduled pass happens only after every view is assigned.
        invalidateAll();
    }
}
