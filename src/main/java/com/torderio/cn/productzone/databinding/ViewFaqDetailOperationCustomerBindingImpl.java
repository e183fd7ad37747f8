/*
 * Maps the customer FAQ operation layout into seven slots and passes them to the base binding in
 * its constructor order. It then marks the binding dirty so a first pass is scheduled. setVariable
 * routes BR.data to setFaq after casting to SplashViewModel. invalidateAll writes bit 2, and
 * hasPendingBindings reports true until executeBindings runs.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.viewmodel.SplashViewModel;

/**
 * Binding whose executeBindings() only clears the flags; setFaq stores nothing.
 */
public class ViewFaqDetailOperationCustomerBindingImpl extends ViewFaqDetailOperationCustomerBinding {

    /**
     * The layout has no included layouts, so this is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 6; slot 0 holds the root ConstraintLayout.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_faq_reask, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.view_line_a, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.ll_faq_share, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_share_num, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.ck_collection, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.view_line_b, 6);
    }

    /**
     * -1 keeps hasPendingBindings true from construction until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ViewFaqDetailOperationCustomerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value that is not a SplashViewModel throws ClassCastException at this cast before
        // setFaq runs; null passes the cast.
        if (BR.data == variableId) {
            setFaq((SplashViewModel) variable);
        } else {
            // Any other id reports false, meaning this layout does not declare that variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock that hasPendingBindings() and invalidateAll() also take.
        synchronized (this) {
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
            // Plain assignment replaces whatever was pending, including the initial -1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field ids reach this method.
        return false;
    }

    private ViewFaqDetailOperationCustomerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as couponLayout and becomes cardLayout, whose tag is cleared right after.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[2]
                , (View) bindings[6]
        );
        this.cardLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and requests the first pass.
        invalidateAll();
    }

    public void setFaq(@Nullable SplashViewModel faq) {
    }

}
