/*
 * Binds the phone-number field of a login view model to the text of an input view, and rebinds
 * when either the model or that field changes. setSportData stores the model and sets bit 0x2, a
 * change reported by the observed field sets bit 0x1 through onFieldChange, and invalidateAll sets
 * bit 0x4. executeBindings takes and clears these bits under the lock, moves the field listener to
 * the current model's field and copies its value into the view.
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
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public class BindPhoneBinding extends EditPageTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the input view, is not listed here because it is found through its binding tag;
        // slot 0 is the root, giving the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.pt, 2);
        sViewsWithIds.put(R.id.view_phone_line, 3);
        sViewsWithIds.put(R.id.btn_send_sms, 4);
    }

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1;

    public BindPhoneBinding(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is the only one accepted, and setSportData notifies under the same id.
        if (BR.data == variableId) {
            setSportData((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSportData(@Nullable LoginViewModel SportData) {
        this.sportData = SportData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the slot executeBindings registers the phone field in; returning true lets the
        // library request a rebind, while any other slot returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhone(
                        (android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhone(
            android.databinding.ObservableField<String> ViewModelPhone, int fieldId) {
        // BR._all means the whole observable changed, which is what a set() on the field
        // reports.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags to a local and zeroing the field inside the lock means a change
        // arriving during this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel sportData = this.sportData;
        String viewModelPhoneGet = null;

        // The 0x7 mask covers all three bits, so even a bare field change rereads the value; e.g.
        // a set() on the phone field leaves 0x1, and 0x1 & 0x7 = 0x1 passes.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.ObservableField<String> ViewModelPhone = null;
            if (sportData != null) {
                ViewModelPhone = sportData.phoneNumberInput;
            }
            // Registering on each pass moves the listener from a replaced model's field to the
            // current one; a null model passes null, which leaves slot 0 without a field to
            // observe.
            updateRegistration(0, ViewModelPhone);

            if (ViewModelPhone != null) {
                viewModelPhoneGet = ViewModelPhone.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(searchInput, viewModelPhoneGet);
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
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private BindPhoneBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves the single observable slot that onFieldChange and updateRegistration
        // refer to as slot 0.
        super(
                bindingComponent,
                root,
                1,
                (android.widget.TextView) bindings[4],
                (com.torderio.cn.productzone.ui.widget.CleanableEditText) bindings[1],
                (com.torderio.cn.productzone.util.PageTopView) bindings[2],
                (android.view.View) bindings[3]);
        this.searchInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
