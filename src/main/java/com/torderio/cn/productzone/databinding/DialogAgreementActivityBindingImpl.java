/*
 * Finds the agreement dialog's views and hands them to the base; nothing is computed from data.
 * mapBindings fills six slots, the root at 0 and five id-matched views at 1 to 5. The constructor
 * clears the root tag, registers the root and calls invalidateAll, and every later pass only
 * zeroes mDirtyFlags under the lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DialogAgreementActivityBindingImpl extends DialogAgreementActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to a slot in the bindings array; slot numbers must stay below
        // the count of 6 given to mapBindings.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.title, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.agreement_content_2, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.agreement_content, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_reject, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_agree, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogAgreementActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogAgreementActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in parameter order, not slot order: 3, 2, 1, 5, 4 become firstText,
        // secondText, labelText, thirdText and fourthText.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
