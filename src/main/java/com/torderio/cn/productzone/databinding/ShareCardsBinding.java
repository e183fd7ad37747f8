/*
 * Concretely binds a layout of share cards. The public constructor asks mapBindings for a
 * seven-slot view array, and the private constructor hands six of those views to
 * LinearSectionBinding and keeps slot 0 as the root layout. A GroupSharePresenter arrives through
 * setVariable under BR.data. mDirtyFlags, guarded by the object's monitor, records pending work:
 * invalidateAll marks it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupSharePresenter;

public class ShareCardsBinding extends LinearSectionBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * -1 sets every bit, but field initializers run after super() and before the constructor body,
     * so invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ShareCardsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false.
        if (BR.data == variableId) {
            // The cast lets null through but throws ClassCastException for any other type.
            this.setNoticeInfo((GroupSharePresenter)variable);
         } else {
             variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setNoticeInfo(@Nullable GroupSharePresenter Presenter) {

    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root and is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_invite, 1);
        sViewsWithIds.put(R.id.card_bre, 2);
        sViewsWithIds.put(R.id.card_lun, 3);
        sViewsWithIds.put(R.id.card_din, 4);
        sViewsWithIds.put(R.id.card_spo, 5);
        sViewsWithIds.put(R.id.card_kg, 6);
    }

    private ShareCardsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: slots 2, 4, 6, 3, 5 and 1 hold
        // card_bre, card_din, card_kg, card_lun, card_spo and lay_invite.
        super(bindingComponent, root, 0             ,(LinearLayout)bindings[2],
                (LinearLayout)bindings[4],
                (LinearLayout)bindings[6]
                ,(LinearLayout)bindings[3],
                (LinearLayout)bindings[5],
                (LinearLayout)bindings[1]);
        this.mRootLayout = (LinearLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        this.invalidateAll();

    }


}
