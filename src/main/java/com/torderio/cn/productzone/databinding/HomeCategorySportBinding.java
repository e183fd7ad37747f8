/*
 * Builds a LinearLayout root from two included layouts, one typed HorizontalListBinding and one
 * typed ViewHomeSportBinding, and keeps them in step. executeBindings, hasPendingBindings and
 * invalidateAll each forward to both includes, held in practiceModel and shareModel. The includes
 * are observed as local fields 0 and 1: a whole-object change (BR._all) in either one sets bit 0x1
 * or 0x2 of the dirty word, and invalidateAll sets 0x4. No variables are accepted, and
 * executeBindings writes no view of its own.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

public class HomeCategorySportBinding extends DualHolderBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both includes sit under the root (index 0). Their layout names map to slots 1 and 2 of
        // the 3-slot array that mapBindings fills.
        sIncludes.setIncludes(0
                , new String[]{"view_home_bgc_category", "view_home_sport"}
        ,
                new int[]{1, 2}
        ,
                new int[]{com.torderio.cn.productzone.R.layout.view_home_bgc_category, com.torderio.cn.productzone.R.layout.view_home_sport}
        );
        // No views are found by id. Only the root and the two includes are mapped.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public HomeCategorySportBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then each include runs its pending bindings within this
        // same pass.
        android.databinding.ViewDataBinding.executeBindingsOn(practiceModel);
        android.databinding.ViewDataBinding.executeBindingsOn(shareModel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, even when its own
        // flags are 0.
        if (practiceModel.hasPendingBindings()) {
            return true;
        }
        if (shareModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is cast to ViewHomeSportBinding and field 1 to HorizontalListBinding.
            // Any other id returns false.
            case 0 :
                return onChangeGrid((com.torderio.cn.productzone.databinding.ViewHomeSportBinding) object, fieldId);
            case 1 :
                return onChangeHorizontalList((com.torderio.cn.productzone.databinding.HorizontalListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGrid(com.torderio.cn.productzone.databinding.ViewHomeSportBinding grid, int fieldId) {
        // Only BR._all marks this binding dirty. Other property ids from the include are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHorizontalList(com.torderio.cn.productzone.databinding.HorizontalListBinding horizontalList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidation cascades, so each include is also rebound on the next pass.
        practiceModel.invalidateAll();
        shareModel.invalidateAll();
        requestRebind();
    }

    private HomeCategorySportBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (bgc category) is typed HorizontalListBinding and slot 2 (sport) is typed
        // ViewHomeSportBinding.
        super(bindingComponent, root, 2
                , (com.torderio.cn.productzone.databinding.HorizontalListBinding) bindings[1]
                , (com.torderio.cn.productzone.databinding.ViewHomeSportBinding) bindings[2]
        );
        mRoot = (android.widget.LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
