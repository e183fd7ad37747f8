/*
 * Binds a RelativeLayout-rooted layout that has no binding variables. The constructor finds the
 * root and four id'd views, hands the four views to the base class, and marks the binding dirty.
 * Dirty state is a single long guarded by this object's monitor: invalidateAll sets it to 1 and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. No expressions are bound, so a rebind changes no view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.WeightView;

public class LayoutCustomerWeightBindingImpl extends LayoutCustomerWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_weight, 1);
        sViewsWithIds.put(R.id.weight_view, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.loading_data, 4);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from the moment it is
     * built.
     */
    private long mDirtyFlags = -1L;

    public LayoutCustomerWeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutCustomerWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slots are not passed in numeric order. The base receives slots 3, 1, 4 and 2, matching
        // the cast each parameter needs.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[4]
                , (WeightView) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root, before setRootTag records this binding on
        // it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock as invalidateAll. An invalidation
            // that arrives after this point sets the flag again instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
