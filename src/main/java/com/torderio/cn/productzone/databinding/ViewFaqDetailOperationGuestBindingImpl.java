/*
 * Builds the guest FAQ operation binding. mapBindings fills seven slots, and the constructor casts
 * six of them into the base constructor's order. It keeps slot 0 as the root LinearLayout, then
 * invalidates. Dirty state is one long guarded by this object's lock: invalidateAll writes 2,
 * hasPendingBindings tests for nonzero, and executeBindings takes and clears it without writing to
 * any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel.SplashViewModel;

public class ViewFaqDetailOperationGuestBindingImpl extends ViewFaqDetailOperationGuestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: rel_empty lands in slot 1 and reaches the base constructor as firstLayout, the
        // third view argument.
        sViewsWithIds.put(R.id.rel_empty, 1);
        sViewsWithIds.put(R.id.ck_faq_top, 2);
        sViewsWithIds.put(R.id.viwe_line_a, 3);
        sViewsWithIds.put(R.id.rel_modify_reply, 4);
        sViewsWithIds.put(R.id.view_line_b, 5);
        sViewsWithIds.put(R.id.ck_faq_public, 6);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public ViewFaqDetailOperationGuestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus ids 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewFaqDetailOperationGuestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Argument order is ck_faq_public, ck_faq_top, rel_empty, rel_modify_reply, view_line_b,
        // viwe_line_a; the check boxes go in descending slot order.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (View) bindings[5]
                , (View) bindings[3]
        );
        // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes the value the flag mapping below lists as 0x2L, replacing anything pending.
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
        boolean variableSet = true;
        // BR.data is accepted and returns true even though the setter keeps
        // no value.
        if (BR.data == variableId) {
            setFaq((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Nothing in this layout is bound to this variable.
    public void setFaq(@Nullable SplashViewModel Faq) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field id arrives, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing share one synchronized block, so an invalidateAll arriving
            // afterwards leaves 2 pending for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): faq
        flag 1 (0x2L): null
    flag mapping end*/
}
