/*
 * Locates ten slots with mapBindings and has the private constructor cast them into the superclass
 * fields. The dirty flag only records whether invalidateAll has run since the last
 * executeBindings, and every variable or field-change call is answered without storing anything.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

/**
 * Binding with no variables. It only wires nine views into ActivityAccountCancellationBinding and keeps the root
 * LinearLayout.
 */
public class ActivityAccountCancellationBindingImpl extends ActivityAccountCancellationBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_tab, 1);
        sViewsWithIds.put(R.id.lin_view, 2);
        sViewsWithIds.put(R.id.space_view, 3);
        sViewsWithIds.put(R.id.btn_customer, 4);
        sViewsWithIds.put(R.id.btn_adviser, 5);
        sViewsWithIds.put(R.id.rel_lin, 6);
        sViewsWithIds.put(R.id.space_view2, 7);
        sViewsWithIds.put(R.id.lin_tab_view, 8);
        sViewsWithIds.put(R.id.viewpager_favourite, 9);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Overwritten to 1 by the constructor's closing invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountCancellationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountCancellationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields. The views follow ActivityAccountCancellationBinding's argument
        // order, not slot order: 5, 4, 1, 8, 2, 6, 3, 7, 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[9]
            );
        // Slot 0 is the root; its tag is cleared of the marker mapBindings read.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * There is nothing to bind, so this only clears the flag, and hasPendingBindings then returns
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single flag to 1 and schedules a rebind, which only clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reports every variable id as set and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * There are no observable local fields, so no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
