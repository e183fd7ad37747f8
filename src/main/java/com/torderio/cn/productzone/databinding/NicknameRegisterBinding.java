/*
 * Binds a nickname registration layout to a LoginViewModel and copies the model's nickNameInput
 * value into the searchInput text view. setVariable with BR.data goes to setItemData, which stores
 * the model, sets bit 0x2 and requests a rebind; invalidateAll sets 0x4; and a set on the observed
 * nickname field reaches onFieldChange and sets 0x1. executeBindings takes and clears the flags
 * under the lock, moves the slot-0 listener onto the current nickNameInput and writes its value to
 * searchInput.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public class NicknameRegisterBinding extends SearchTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 6; slot 1 has no entry in this table, and index 0 is the root.
        sViewsWithIds.put(R.id.pt, 2);
        sViewsWithIds.put(R.id.view_nickname, 3);
        sViewsWithIds.put(R.id.txt_nickName_validate_prompt, 4);
        sViewsWithIds.put(R.id.txt_enter_maryKey, 5);
        sViewsWithIds.put(R.id.txt_register_loading, 6);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public NicknameRegisterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NicknameRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super constructor's order: slot 1 as the CleanableEditText,
        // then the PageTopView (2), the three prompt texts (5, 4, 6) and view_nickname (3) as a
        // View.
        super(bindingComponent, root, 1
                , (CleanableEditText) bindings[1]
                , (PageTopView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (View) bindings[3]
        );
        // Clears the tags on searchInput and the root, then stores this binding on root before the
        // first invalidation.
        this.searchInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value of another type throws ClassCastException here; a null value is stored as a
            // null model.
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
        // Setting 0x2 under the lock makes the next executeBindings pass through its 0x7 mask and
        // read the new model's field.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // BR.data matches the variable id accepted by setVariable.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit, and together with 0x1 and 0x2 it makes up the 0x7
            // mask that executeBindings tests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nickNameInput field registered in executeBindings; returning true
        // reports that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            // The cast holds because slot 0 is only ever registered with an
            // ObservableField<String>.
            return onChangeNickName((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNickName(android.databinding.ObservableField<String> NickName, int fieldId) {
        // BR._all means all properties of the field changed, which is how an ObservableField
        // reports set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Other fieldIds return false and set no bit, so they do not cause a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that lands during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads itemData into a local so the pass works on one reference.
        LoginViewModel itemData = this.itemData;
        String itemDataNickNameGet = null;

        // Every flag bit lies inside 0x7, so any pending change reruns the lookup; for example,
        // flags 0x2 after setItemData give 0x2 & 0x7 = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


                android.databinding.ObservableField<String> itemDataNickName = null;
                if (itemData != null) {
                    itemDataNickName = itemData.nickNameInput;
                }
                // Points slot 0's listener at the current field and drops the one on an earlier
                // model's field; a null field leaves the slot with no listener.
                updateRegistration(0, itemDataNickName);


                if (itemDataNickName != null) {
                    itemDataNickNameGet = itemDataNickName.get();
                }
        }
        // Same mask as above, so the text is written whenever the lookup ran, even when the result
        // is null.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or field, itemDataNickNameGet stays null and null is passed as the
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, itemDataNickNameGet);
        }
    }
}
