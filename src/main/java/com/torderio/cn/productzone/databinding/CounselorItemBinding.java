/*
 * Binds a card layout whose root is a LinearLayout. Eleven view IDs map to slots 1 to 11 of a
 * twelve-slot array, and the constructor hands those slots to AvatarCardBinding in its parameter
 * order while keeping slot 0 as the root. The layout declares no variables and no observed fields,
 * so the rest of the class only keeps dirty-flag bookkeeping. invalidateAll sets bit 0x1 and
 * requests a rebind, hasPendingBindings reports a nonzero flag, and executeBindings clears it.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class CounselorItemBinding extends AvatarCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // do_follow in slot 1, row2 in slot 4, to_home_page in slot 6 and share_to_friend in slot
        // 8 are cast to LinearLayout in the constructor, so their layout elements must be
        // LinearLayouts.
        sViewsWithIds.put(R.id.do_follow, 1);
        sViewsWithIds.put(R.id.follow_text, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.row2, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.to_home_page, 6);
        sViewsWithIds.put(R.id.head, 7);
        sViewsWithIds.put(R.id.share_to_friend, 8);
        sViewsWithIds.put(R.id.value, 9);
        sViewsWithIds.put(R.id.label, 10);
        sViewsWithIds.put(R.id.desc, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CounselorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CounselorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (AvatarView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        // The root is cast to LinearLayout and its tag is cleared before setRootTag attaches this
        // binding to it. invalidateAll runs last, after every field is set, so the scheduled pass
        // sees a complete binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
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
