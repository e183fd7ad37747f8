/*
 * Binds the sport donation item layout. The public constructor has mapBindings gather four views:
 * the root in slot 0 and the id views in slots 1 to 3. The private constructor hands the id views
 * to ItemSportdonationBinding. From then on only the dirty flag changes: invalidateAll sets it and
 * asks for a rebind, and executeBindings resets it to zero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;

/**
 * A layout with no variables. The root and three id views are handed to ItemSportdonationBinding, and no
 * expression is ever bound.
 */
public class ItemSportdonationBindingImpl extends ItemSportdonationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_content, 1);
        sViewsWithIds.put(R.id.header_donation_time, 2);
        sViewsWithIds.put(R.id.header_donation_calorie, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // status
    private long mDirtyFlags = -1L;

    public ItemSportdonationBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSportdonationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Views are passed in the superclass's parameter order: the calorie text from slot 3, the
        // time text from slot 2, and then the info LinearLayout from slot 1.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[1]);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass, which only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Accepts any variable id as set and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
