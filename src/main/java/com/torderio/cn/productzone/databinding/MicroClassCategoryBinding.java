/*
 * Shows a micro-class category name: a LinearLayout root whose slot-1 text view is bound to the
 * category's catName, while six more views are found by id and handed to MicroClassItemBinding. A
 * category set under BR.data lands in the inherited mMicroClassCategory and flags bit 0x1, and
 * invalidateAll flags bit 0x2. executeBindings takes a copy of the flags and clears them under the
 * lock. If either bit is set, it reads catName and writes it into the text view.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

public class MicroClassCategoryBinding extends MicroClassItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the bound name view and has no id. So the id views start at slot 2 and the
        // array holds 8 slots.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.fra_root, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.view_click, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.root, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_icon, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.count, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.view_arrow, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts with all bits set, so the first pass writes the name even if no category was ever
     * set.
     */
    private long mDirtyFlags = -1L;

    public MicroClassCategoryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies outside the variable bit 0x1 and still passes the 0x3 mask used by
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only BR.data is handled, and other ids return false. A value that is not a
        // MicroClassCategory fails the cast.
        if (BR.data == variableId) {
            setMicroClassCategory((com.torderio.cn.productzone.model.microclass.MicroClassCategory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored and bit 0x1 set before requestRebind, so the scheduled pass sees the
     * change. Observers of BR.data are then notified.
     */
    public void setMicroClassCategory(@Nullable com.torderio.cn.productzone.model.microclass.MicroClassCategory microClassCategory) {
        this.mMicroClassCategory = microClassCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen in one locked step. A category set during the pass therefore
            // raises a new bit and another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String microClassCategoryCatName = null;
        com.torderio.cn.productzone.model.microclass.MicroClassCategory microClassCategory = mMicroClassCategory;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the name is read
        // and written. Flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null category leaves the name null, and that null is passed to setText.
                if (microClassCategory != null) {
                    // read microClassCategory.catName
                    microClassCategoryCatName = microClassCategory.getCatName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, microClassCategoryCatName);
        }
    }

    private MicroClassCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: count (slot 6), frame root (2), icon (5), inner root (4), name text
        // (1), arrow (7), click view (3).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
