/*
 * Binds a sport video item: a FrameLayout root with an image view and a train number text view,
 * all passed to the base class. It takes no variables and evaluates nothing, so its only state is
 * the dirty mask. invalidateAll sets the mask to 0x1, and executeBindings clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.R;

public class SportVideoItemBinding extends ImageFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image is at slot 1 and the text at slot 2; the root FrameLayout is slot 0, so
        // mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.img_sport_video, 1);
        sViewsWithIds.put(R.id.tv_train_number, 2);
    }

    private long mDirtyFlags = -1L;

    public SportVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SportVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.FrameLayout) bindings[0], (android.widget.TextView) bindings[2]);
        // Only the root's tag is cleared here; the image and text views are found by id instead.
        this.videoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The switch has no cases, so every id reports true and nothing is stored.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mask; no view is written.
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
