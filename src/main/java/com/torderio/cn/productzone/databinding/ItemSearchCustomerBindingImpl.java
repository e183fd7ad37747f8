/*
 * Backs a list item whose root LinearLayout fills slot 0 of an 11-slot bindings array, with
 * sViewsWithIds placing ten views by id in slots 1 to 10. The private constructor casts each slot
 * and passes it to the superclass by position. setVariable routes the groupUser id to
 * setGroupUser, which stores the value, raises bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears those bits under the same lock the setters use,
 * and hasPendingBindings reports whether any bit is still set.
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
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public class ItemSearchCustomerBindingImpl extends ItemSearchCustomerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor; slot 0
        // belongs to the root and has no entry.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.badge, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.left, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.tags, 7);
        sViewsWithIds.put(R.id.name_view, 8);
        sViewsWithIds.put(R.id.title_view, 9);
        sViewsWithIds.put(R.id.date_view, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupUser mGroupUser;

    public ItemSearchCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root at slot 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSearchCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (View) bindings[6]
            , (MyTagView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, replacing the initial all-bits value with 0x2 and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.groupUser == variableId) {
            // A null argument is stored as is; a non-null value of another type throws
            // ClassCastException here.
            setGroupUser((GroupUser) variable);
        }
        else {
            // Any other id leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroupUser(@Nullable GroupUser groupUser) {
        this.mGroupUser = groupUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.groupUser);
        super.requestRebind();
    }
    @Nullable
    public GroupUser getGroupUser() {
        return mGroupUser;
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
            // Clearing under the lock means a setGroupUser made during the pass raises bit 0x1
            // again and schedules another pass; this pass writes to no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
