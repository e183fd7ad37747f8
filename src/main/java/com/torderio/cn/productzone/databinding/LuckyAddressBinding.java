/*
 * Binds a form layout of five views under a LinearLayout root. The public constructor maps them
 * into a six-slot array, and the private one casts them and hands them to EditFieldsBinding. The
 * layout has no variables and no observed fields, so executeBindings only clears the dirty flags,
 * which are guarded by the lock on this binding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

public class LuckyAddressBinding extends EditFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = null;
    }

    @Nullable
    private static final SparseIntArray viewIdsArray;

    static {
        viewIdsArray = new SparseIntArray();
        viewIdsArray.put(R.id.lucky_address_name, 1);
        viewIdsArray.put(R.id.lucky_address_phone, 2);
        viewIdsArray.put(R.id.lucky_address_address, 3);
        viewIdsArray.put(R.id.lucky_address_address_detail, 4);
        // Slot 0 has no id entry; it is read back as the root LinearLayout.
        viewIdsArray.put(R.id.yes, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so a binding pass is pending from creation.
     */
    private long dirtyFlags = -1L;

    public LuckyAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Six slots: the root in slot 0 plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsArray));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LuckyAddressBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots are passed in the order 3, 4, 1, 2, 5 to match the EditFieldsBinding constructor
        // parameters. Slots 3 and 5 are cast to TextView and the rest to EditText.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[5]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id falls to the default and returns false, telling the caller that no variable was
        // taken.
        switch(variableId) {
            default:
                return false;
        }
    }

}
