/*
 * Concrete binding for a scrolling content layout that accepts one PlainViewModel variable.
 * mapBindings builds a two-slot array: slot 1 is the content FrameLayout passed to
 * FrameContentBinding, and slot 0 is the root ScrollView. setVariable sends BR.data to setBanner.
 * The dirty flag is set by construction and invalidateAll and cleared by executeBindings, which is
 * all the rebinding this class does.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.viewmodel.PlainViewModel;

public class ScrollContentBinding extends FrameContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The contentFrame id maps to slot 1; slot 0 is reserved for the root.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.contentFrame, 1);
    }
    // -1 marks everything dirty until the first rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public ScrollContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScrollContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // Slot 0 must be a ScrollView, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is called last so the requested rebind runs against fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one non-zero bit, which is enough to make hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled; the value is cast to PlainViewModel, so null passes and any
        // other type throws ClassCastException. Other ids return false.
        if (BR.data == variableId) {
            setBanner((PlainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable PlainViewModel Banner) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields and no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
