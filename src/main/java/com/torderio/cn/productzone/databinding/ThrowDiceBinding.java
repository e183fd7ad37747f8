/*
 * Holds typed references to a layout's views and binds no data to them: a RadioGroup with five
 * RadioButtons, a confirm Button and a cancel TextView. mapBindings fills nine slots from the root
 * and the ids in sViewsWithIds, and the constructor passes them to the base class. The dirty-flag
 * methods only track whether the initial, empty pass has run.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ThrowDiceBinding extends OptionGroupBinding {
    /**
     * Only bit 0, set by invalidateAll, is used after construction. The initial -1 marks
     * everything pending until the constructor narrows it.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 are the eight views with ids; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.rg_throw, 1);
        sViewsWithIds.put(R.id.rb_throw_1, 2);
        sViewsWithIds.put(R.id.rb_throw_2, 3);
        sViewsWithIds.put(R.id.rb_throw_3, 4);
        sViewsWithIds.put(R.id.rb_throw_4, 5);
        sViewsWithIds.put(R.id.rb_throw_5, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ThrowDiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ThrowDiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0,
                (TextView) bindings[8],
                (Button) bindings[7],
                (RadioButton) bindings[2],
                (RadioButton) bindings[3],
                (RadioButton) bindings[4],
                (RadioButton) bindings[5],
                (RadioButton) bindings[6],
                (RadioGroup) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Reports every variable id as accepted but stores nothing, because no field here holds a
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Clearing the bits is what makes hasPendingBindings
        // return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
