/*
 * Shows a customer profile row. setCusProfile, or setVariable with BR.cusProfile, stores a
 * CusProfile in the inherited profile field and schedules a rebind. executeBindings reads the
 * nickname and customer id, passes both to the AvatarView and puts the nickname into a TextView.
 * The profile is not observed, so later edits to it reach the views only when it is set again or
 * invalidateAll runs.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class CusProfileItemBinding extends AvatarProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 3 and 4 are found by id. Indices 1 and 2 are the avatar and nickname views
        // driven by expressions, and index 0 is the root.
        sViewsWithIds.put(R.id.txt_job_title, 3);
        sViewsWithIds.put(R.id.layout_remove_black_list, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CusProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CusProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarView) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.avatarView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.cusProfile == variableId) {
            setCusProfile((CusProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCusProfile(@Nullable CusProfile CusProfile) {
        this.profile = CusProfile;
        synchronized(this) {
            // Bit 0x1 records a new profile. requestRebind schedules executeBindings, which tests
            // the bit with the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cusProfile);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a profile set mid-rebind leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CusProfile cusProfile = this.profile;
        String cusProfileNickName = null;
        String cusProfileCustomerId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null profile leaves both strings null, and they are still passed on. The
                // avatar and nickname are therefore reset instead of keeping the previous row's
                // values.
                if (cusProfile != null) {
                    // read cusProfile.nickName
                    cusProfileNickName = cusProfile.getNickName();
                    // read cusProfile.customerId
                    cusProfileCustomerId = cusProfile.getCustomerId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both avatar setters run on every rebind, including one triggered only by
            // invalidateAll.
            this.avatarView.setCustomerID(cusProfileCustomerId);
            this.avatarView.setUsername(cusProfileNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, cusProfileNickName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cusProfile
        flag 1 (0x2L): null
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
                // Bit 0x2 forces the 0x3 test to pass even when no profile has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
