/*
 * Binds an entrance grid layout with a LinearLayout root, five id-bearing child views and no
 * variables. Ids are mapped to array slots, the child views are cast and passed to the
 * UnusedViewsBinding superclass, and the root is kept locally. A dirty flag set at construction
 * triggers one rebind, and executeBindings only clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class EntranceGridBinding extends UnusedViewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are indices into the array from mapBindings. That array is sized 6 so that
        // slot 0 can hold the root and slots 1 to 5 hold these ids.
        sViewsWithIds.put(R.id.to_faq, 1);
        sViewsWithIds.put(R.id.to_sport, 2);
        sViewsWithIds.put(R.id.to_secret, 3);
        sViewsWithIds.put(R.id.txt_luck, 4);
        sViewsWithIds.put(R.id.img_expert, 5);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    // status
    private long mDirtyFlags = -1L;

    public EntranceGridBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EntranceGridBinding(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 5 (img_expert,
        // cast to ImageView) comes first, then 1 (to_faq), 3 (to_secret), 2 (to_sport) and 4
        // (txt_luck). Reordering the TextView slots still compiles but hands the wrong view to
        // each parameter.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[4]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
