/*
 * Concrete binding for the counselor panel layout, which has a LinearLayout root, eight id'd views
 * and no variables. Construction maps the views into a nine-slot array and passes slots 1 to 8 to
 * the base class in a shuffled order. It keeps slot 0 as the root and then invalidates. One
 * dirty-flag long, locked on this object, tracks whether a rebind is pending. executeBindings only
 * resets it, because no view takes a bound value.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class MyMycounselorPartBindingImpl extends MyMycounselorPartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide which array index each view lands in. The constructor's casts
        // rely on them, so changing one means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.to_more_counselor, 1);
        sViewsWithIds.put(R.id.img_my_counselor_avatar, 2);
        sViewsWithIds.put(R.id.tv_counselor_name, 3);
        sViewsWithIds.put(R.id.tv_counselor_des, 4);
        sViewsWithIds.put(R.id.tv_counselor_nick, 5);
        sViewsWithIds.put(R.id.to_counselor_home, 6);
        sViewsWithIds.put(R.id.do_follow, 7);
        sViewsWithIds.put(R.id.share_to_friend, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Begins non-zero, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyMycounselorPartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private MyMycounselorPartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each base parameter takes the slot whose cast type fits it, so the order follows types
        // rather than slot numbers. For example, container is slot 7 and idView is slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (AvatarView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
