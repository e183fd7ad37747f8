/*
 * Maps a LinearLayout with two text fields (group id and user id) and a confirm button into a
 * ButtonEditBinding. It declares no variables and writes no views, so bindings run only to clear
 * the dirty flag that construction and invalidateAll set.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class GroupUserBinding extends ButtonEditBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root, so these three ids fill slots 1–3 of the 4-slot array.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.group_id, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.user_id, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.confirm, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public GroupUserBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag bit. It stays set until executeBindings
            // resets the word to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private GroupUserBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the button (slot 3), then the group and user fields (slots 1 and 2).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
        );
        mRoot = (android.widget.LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
