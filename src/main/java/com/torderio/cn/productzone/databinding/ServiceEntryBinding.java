/*
 * Binds a RelativeLayout that holds three image entries. mapBindings fills 4 slots: the root at 0
 * and the images found by id at 1 to 3. The private constructor hands the three images to the
 * ImageTripleBinding base and keeps the root itself. Nothing is observed and no variable is
 * stored, so only mDirtyFlags changes: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class ServiceEntryBinding extends ImageTripleBinding {

    // views with ids
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 hold service, betterMe and community; slot 0 is the tagged root, which is
        // why 4 slots are used.
        sViewsWithIds.put(R.id.service, 1);
        sViewsWithIds.put(R.id.betterMe, 2);
        sViewsWithIds.put(R.id.community, 3);
    }

    // fields
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * -1L keeps the binding pending until the first pass; invalidateAll later sets 1L.
     */
    private long mDirtyFlags = -1L;

    // methods
    public ServiceEntryBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, which holds from construction until the
            // first executeBindings.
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
    private ServiceEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 first, then 3,
        // then 1.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag, links root and schedules the first pass; invalidateAll
        // runs last so every field is set by then.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
