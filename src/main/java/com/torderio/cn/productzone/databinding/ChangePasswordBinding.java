/*
 * Binds a LoginViewModel to a password-entry layout. The model arrives through setVariable with
 * BR.data or through setItemData, and the ScrollView root plus seven child views go to
 * SearchBarTextBinding. One value reaches the screen: the string held in the model's passwordInput
 * ObservableField, which executeBindings writes into searchInput. Three dirty bits record what
 * changed: a new model, a change inside passwordInput reported through onFieldChange, and
 * invalidateAll. Any of them makes the next executeBindings re-read the model, re-register the
 * observer on passwordInput and rewrite the text.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public class ChangePasswordBinding extends SearchBarTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pt, 2);
        sViewsWithIds.put(R.id.img_new_pwd_see_pwd, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.txt_enter_validate_prompt, 5);
        sViewsWithIds.put(R.id.bc_tip, 6);
        sViewsWithIds.put(R.id.txt_new_pwd_done, 7);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;

    public ChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot. executeBindings fills it with updateRegistration(0,
        // ...), and onFieldChange sees it again as localFieldId 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[6]
                , (CleanableEditText) bindings[1]
                , (ImageView) bindings[3]
                , (PageTopView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[4]
                );
        // Index 1 has no entry in sViewsWithIds, so it is the view that carries the binding
        // expression. Its tag is cleared once the view has been captured.
        this.searchInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.data == variableId) {
            setItemData((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable LoginViewModel ItemData) {
        this.itemData = ItemData;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced. requestRebind schedules executeBindings,
            // which consumes the bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during the
            // rebind then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String lItemDataPasswordInputGet = null;
        LoginViewModel itemData = this.itemData;
        ObservableField<String> itemDataPasswordInput = null;

        // The mask 0x7 covers all three flags, so a new model, a new password value or a full
        // invalidate all trigger the same read and write.
        if ((dirtyFlags & 0x7L) != 0) {



                if (itemData != null) {
                    // read itemData.passwordInput
                    itemDataPasswordInput = itemData.passwordInput;
                }
                // This runs even when the field is null. Swapping the model for null, or for one
                // without passwordInput, therefore drops the listener on the previous field.
                updateRegistration(0, itemDataPasswordInput);


                if (itemDataPasswordInput != null) {
                    // read itemData.passwordInput.get()
                    lItemDataPasswordInputGet = itemDataPasswordInput.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or a null field the text passed here is null, which clears the
            // input.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, lItemDataPasswordInputGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData.passwordInput
        flag 1 (0x2L): itemData
        flag 2 (0x4L): null
    flag mapping end*/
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag. Because it is nonzero, the next
                // executeBindings passes the 0x7 test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDataPasswordInput((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDataPasswordInput(ObservableField<String> ItemDataPasswordInput, int fieldId) {

            // BR._all means the whole observable changed, as after set(). Other ids are ignored
            // and return false.
            if (fieldId == BR._all) {
                synchronized(this) {
                        // This sets the passwordInput bit. Returning true lets the binding base
                        // class schedule a rebind, which copies the new value into searchInput.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
}
