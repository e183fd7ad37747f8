/*
 * Binds a profile row with an avatar, an image view, four text views and a LinearLayout, and
 * accepts a CusProfile under two variable ids. setVariable routes BR.cusProfile to setCusProfile
 * and BR.data to setData; each setter stores the object, ORs its own dirty bit, notifies observers
 * of the property and requests a rebind. The bits are 0x1 for cusProfile, 0x2 for data and 0x4 for
 * a full invalidation, all guarded by the instance lock and cleared together in executeBindings.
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

public class ProfileFollowBinding extends CusProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.img_badge, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_position, 4);
        sViewsWithIds.put(R.id.tv_department, 5);
        sViewsWithIds.put(R.id.tv_follow, 6);
        sViewsWithIds.put(R.id.layout_follow, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private CusProfile mData;

    public ProfileFollowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileFollowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 drops pending setter bits; after setData then invalidateAll the flags
            // are 0x4, not 0x6.
            mDirtyFlags = 0x4L;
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
        // Starts true and is cleared only when the id matches neither variable, so an unknown id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (BR.cusProfile == variableId) {
            setCusProfile((CusProfile) variable);
        }
        else if (BR.data == variableId) {
            // Both branches cast to CusProfile, so an object of another type throws
            // ClassCastException, while null passes through.
            setData((CusProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCusProfile(@Nullable CusProfile cusProfile) {
        this.mCusProfile = cusProfile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are told of the change, apart from the rebind
        // request that follows.
        notifyPropertyChanged(BR.cusProfile);
        super.requestRebind();
    }

    public void setData(@Nullable CusProfile data) {
        this.mData = data;
        synchronized(this) {
            // With cusProfile already set the flags become 0x1 | 0x2 = 0x3, so one pass sees both
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public CusProfile getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
