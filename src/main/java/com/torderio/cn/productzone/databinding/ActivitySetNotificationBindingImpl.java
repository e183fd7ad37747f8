/*
 * Binds the notification-settings screen. mapBindings places the root LinearLayout in slot 0 and
 * the four push checkboxes in slots 1 to 4, and the private constructor hands the checkboxes to
 * the parent. Pending work is a single dirty-bit long guarded by this object's lock: invalidateAll
 * sets it to 2 and requests a rebind, hasPendingBindings tests it, and executeBindings zeroes it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.notification.NotificationPresenter;

public class ActivitySetNotificationBindingImpl extends ActivitySetNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chk_push_comment, 1);
        sViewsWithIds.put(R.id.chk_push_favorite, 2);
        sViewsWithIds.put(R.id.chk_push_fans, 3);
        sViewsWithIds.put(R.id.chk_push_system, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySetNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in id order: checkBoxOne gets chk_push_comment (1), checkBoxTwo
        // gets chk_push_fans (3), checkBoxThree gets chk_push_favorite (2) and checkBoxFour gets
        // chk_push_system (4).
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every view field is set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted, and its value must be a NotificationPresenter. Other ids return
        // false.
        if (BR.data == variableId) {
            setFilterHandler((NotificationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setFilterHandler(@Nullable NotificationPresenter Handler) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
