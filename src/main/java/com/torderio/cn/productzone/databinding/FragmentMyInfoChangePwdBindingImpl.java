/*
 * Wraps the inflated change-password layout in a binding. The constructor maps six views into a
 * slot array, passes five of them to the base class, tags the root and calls invalidateAll to
 * queue a bind pass. The flag word mDirtyFlags links invalidateAll, hasPendingBindings and
 * executeBindings, and each of them locks on the binding to touch it. executeBindings writes no
 * views, so a pass only clears that word.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

/**
 * Binds the change-password form. It accepts one variable, the ChangePasswordPresenter, under
 * variable BR.data.
 */
public class FragmentMyInfoChangePwdBindingImpl extends FragmentMyInfoChangePwdBinding {

    /**
     * With no included layouts, mapBindings fills only plain views into the slot array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each view id maps to a slot index from 1 to 5, and slot 0 holds the root LinearLayout.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_back, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_save, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.bc_tip, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.et_my_info_old_pwd, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.et_my_info_new_pwd, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;

    /**
     * Every bit starts set, so the binding counts as pending once fields are initialised. The
     * constructor's invalidateAll then narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyInfoChangePwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Runs when the rebind queued by requestRebind fires. It copies no values, so zeroing the
     * flags is the whole pass and turns hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The read takes the same lock as the writers, which also matters because a plain long read is
     * not guaranteed to be atomic.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For BR.data the cast runs before setViewModel, so an object of another type throws
     * ClassCastException, while null passes the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.data == variableId) {
            setViewModel((com.torderio.cn.productzone.viewmodel2.ChangePasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torderio.cn.productzone.viewmodel2.ChangePasswordPresenter viewModel) {
    }

    /**
     * The local field count passed to super is 0, so no observable field is registered and this
     * callback never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. Bit 0x1 is left for the view-model variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Traced through the slots, firstEdit gets the et_my_info_new_pwd view (slot 5) and secondEdit
     * gets et_my_info_old_pwd (slot 4). leftText gets img_back and rightText gets tv_save.
     */
    private FragmentMyInfoChangePwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow super's parameter order, not slot order: slots 3, 5, 4, 1, 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then attaches this binding to the root view.
        mRoot.setTag(null);
        setRootTag(root);
        // This call comes last because it requests a rebind, which should see every view field
        // already assigned.
        invalidateAll();
    }
}
