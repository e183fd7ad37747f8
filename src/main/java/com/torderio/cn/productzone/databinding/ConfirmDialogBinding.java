/*
 * Binds a confirm-dialog layout that has no data variables. The constructor maps eleven view
 * slots, passes ten of them to the ThreeButtonBarBinding constructor and keeps slot 0, the root
 * LinearLayout, for itself. A single dirty bit records whether a pass is due, and executeBindings
 * only clears that bit, because no view here takes a value from data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ConfirmDialogBinding extends ThreeButtonBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root,
        // so the ids fill slots 1 to 10 and mapBindings is given a size of 11.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.lin_layout, 1);
        sViewIds.put(R.id.lin_title, 2);
        sViewIds.put(R.id.txt_title, 3);
        sViewIds.put(R.id.txt_space, 4);
        sViewIds.put(R.id.txt_content, 5);
        sViewIds.put(R.id.lin_btn, 6);
        sViewIds.put(R.id.btn_left, 7);
        sViewIds.put(R.id.space, 8);
        sViewIds.put(R.id.btn_right, 9);
        sViewIds.put(R.id.btn_agree, 10);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludeData, sViewIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (Button) bindings[7]
                , (Button) bindings[9]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (Space) bindings[8]
                , (TextView) bindings[5]
                , (Space) bindings[4]
                , (TextView) bindings[3]
        );
        // Every bit is set here until invalidateAll below replaces the flags with its single bit 1
        // and schedules the first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The result stays true from invalidateAll until executeBindings sets the flags to
            // zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
        // There are no expressions to evaluate, so a pass only clears the dirty bit, and
        // hasPendingBindings then reports false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
