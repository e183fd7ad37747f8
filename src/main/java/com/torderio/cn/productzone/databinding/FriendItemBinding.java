/*
 * Binds a friend-list row to a CusProfile. setCusProfile stores the profile, raises dirty bit 0x1
 * and queues a rebind. executeBindings then copies the nickname and customer id into the avatar
 * view, and the nickname into the name text. invalidateAll sets bit 0x2, so a full pass runs even
 * when no profile was ever set.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class FriendItemBinding extends ProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.badge_view, 2);
        sViewsWithIds.put(R.id.avatar_view, 3);
        sViewsWithIds.put(R.id.name_view, 4);
        sViewsWithIds.put(R.id.detail_view, 5);
        sViewsWithIds.put(R.id.text_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private CusProfile mCusProfile;

    public FriendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The all-ones initialiser of mDirtyFlags, though declared last, runs right after super
     * returns and before this body, so the invalidateAll below overwrites it with 0x2.
     */
    private FriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (AvatarView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything and bit 0x1 is kept for cusProfile. executeBindings
            // tests both through the mask 0x3.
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
        // Any other id returns false. A non-CusProfile object for this id fails the cast with
        // ClassCastException.
        if (BR.cusProfile == variableId) {
            setCusProfile((CusProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCusProfile(@Nullable CusProfile cusProfile) {
        // The profile is stored before the flag is raised, so a pass that sees bit 0x1 reads the
        // new value.
        this.mCusProfile = cusProfile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own cusProfile property, then queues the pass that
        // runs executeBindings.
        notifyPropertyChanged(BR.cusProfile);
        super.requestRebind();
    }
    @Nullable
    public CusProfile getCusProfile() {
        return mCusProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock. A setCusProfile that arrives during the
        // pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CusProfile cusProfile = mCusProfile;
        String cusProfileNickName = null;
        String cusProfileCustomerId = null;
        // After setCusProfile alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the views update.
        // After the constructor it is 0x2, and they update too.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null profile leaves both strings null, so the avatar gets a null id and name and
            // the name text is set to null.
            if (cusProfile != null) {
                // read cusProfile.nickName
                cusProfileNickName = cusProfile.getNickName();
                // read cusProfile.customerId
                cusProfileCustomerId = cusProfile.getCustomerId();
            }
            this.avatarView.setCustomerID(cusProfileCustomerId);
            this.avatarView.setUsername(cusProfileNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, cusProfileNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
