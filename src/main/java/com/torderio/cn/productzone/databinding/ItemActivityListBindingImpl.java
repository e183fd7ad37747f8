/*
 * Binds an ActivityInfo's name to the item's name TextView. setActivityInfo stores the object,
 * sets dirty bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings copies
 * and clears the flags under the lock; if either bit was set, it writes the name, which is null
 * when activityInfo is null. mDirtyFlags is declared below the methods, but as a field initializer
 * it still runs before the constructor body's invalidateAll.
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
import com.torderio.cn.productzone.model.activity.ActivityInfo;

public class ItemActivityListBindingImpl extends ItemActivityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only img_select has an id entry, at slot 2. Slot 1, the name TextView, is absent here
        // and slot 0 is the root, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.img_select, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                );
        // nameText and the root have their tags cleared after mapping, before setRootTag attaches
        // this binding to the root.
        this.nameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.activity == variableId) {
            setActivityInfo((ActivityInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivityInfo(@Nullable ActivityInfo ActivityInfo) {
        this.activityInfo = ActivityInfo;
        synchronized(this) {
            // Bit 0 marks activityInfo as changed; the OR leaves any pending invalidateAll bit in
            // place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityInfo activityInfo = this.activityInfo;
        String activityInfoName = null;

        // The 0x3 mask covers both bits. For example, flags of 1 from setActivityInfo give 1 & 3 =
        // 1, so the name is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (activityInfo != null) {
                    // read activityInfo.name
                    activityInfoName = activityInfo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, activityInfoName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityInfo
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
                // Sets only bit 1, replacing the all-ones initial value, so the next
                // executeBindings still passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
