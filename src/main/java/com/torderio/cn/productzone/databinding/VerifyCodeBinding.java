/*
 * Concrete binding for a verification-code form made of six single EditTexts and a submit view,
 * accepting one ConsumptionCodeViewModel variable. mapBindings resolves eight slots: slots 1 to 6
 * are the code fields, slot 7 is the submit view, and slot 0 is the root LinearLayout. Slots 1 to
 * 7 go to EditFormBinding. setVariable sends BR.data to setForm, and the dirty flag is set by
 * construction and invalidateAll and cleared by executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.viewmodel.ConsumptionCodeViewModel;

public class VerifyCodeBinding extends EditFormBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The code fields take slots 1 to 6 in their on-screen numbering, and the submit button
        // takes slot 7; slot 0 is the root.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_1, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_2, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_3, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_4, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_5, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edt_code_6, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_submit, 7);
    }
    // -1 marks everything dirty until the first rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public VerifyCodeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 slots: the root plus the seven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass takes the submit view first, so slot 7 leads, followed by slots 1 to 6 in
        // order. btn_submit is cast to TextView, so the view with that id must be a TextView or
        // one of its subclasses.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        // Slot 0 must be a LinearLayout, or the cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the scheduled rebind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one non-zero bit; hasPendingBindings reports true until executeBindings
                // resets the flag to 0.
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
        // Only BR.data is claimed. The value is cast to ConsumptionCodeViewModel, so null passes
        // and any other type throws ClassCastException; every other id leaves variableSet false.
        if (BR.data == variableId) {
            setForm((ConsumptionCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForm(@Nullable ConsumptionCodeViewModel Form) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (localFieldCount is 0), so a field change never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 under the lock ends the pending state that the constructor's
            // invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
