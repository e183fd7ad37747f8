/*
 * Binds a card layout that has no bindable variables. It maps the CardView root and one
 * LinearLayout with id ll_data_add, hands that layout to the SingleViewBinding superclass and
 * tracks a single dirty flag. Construction maps the views, marks the binding dirty and requests a
 * rebind. executeBindings then only clears the flag, since nothing is copied into views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.R;

public class DataAddCardBinding extends SingleViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps R.id.ll_data_add to slot 1 of the array that mapBindings returns, while slot 0 holds
     * the root CardView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_data_add, 1);
    }

    // views
    @NonNull
    private final CardView mRootLayout;
    // status
    private long mDirtyFlags = -1L;

    public DataAddCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count of 2 sizes the array for the root plus the one id registered above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DataAddCardBinding(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]);
        this.mRootLayout = (android.support.v7.widget.CardView) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending in hasPendingBindings, and the flag stays that
            // way until executeBindings resets it to 0.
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
