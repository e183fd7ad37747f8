/*
 * Gives typed access to the views of a full-screen share poster layout. Twenty-two view ids are
 * mapped to slots 1 to 22 and the root to slot 0. mapBindings walks the inflated root into a
 * 23-slot array, and the private constructor casts each slot and passes it to the
 * PopShareFullScreenBinding constructor in slot order. One lock-guarded dirty-flag word drives
 * rebinding: invalidateAll sets it and requests a pass, hasPendingBindings reports it, and
 * executeBindings consumes it. The binding takes no variables and observes no fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class SharePosterBinding extends PopShareFullScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Table order defines the argument order below. For example, R.id.tv_share_text at slot 20
        // and R.id.tv_share_tip at slot 21 become the two TextView arguments near the end, while
        // R.id.tv_share_pic_qq at slot 16 is passed as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_bc_card, 1);
        sViewsWithIds.put(R.id.cb_counselor, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_counselor_avatar, 4);
        sViewsWithIds.put(R.id.iv_share_pic, 5);
        sViewsWithIds.put(R.id.layout_counselor, 6);
        sViewsWithIds.put(R.id.layout_share_pic, 7);
        sViewsWithIds.put(R.id.layout_share_text, 8);
        sViewsWithIds.put(R.id.tv_copy_text, 9);
        sViewsWithIds.put(R.id.tv_counselor_name, 10);
        sViewsWithIds.put(R.id.tv_counselor_nick_name, 11);
        sViewsWithIds.put(R.id.tv_relay_post, 12);
        sViewsWithIds.put(R.id.tv_save_pic, 13);
        sViewsWithIds.put(R.id.tv_share_moments, 14);
        sViewsWithIds.put(R.id.tv_share_pic_moments, 15);
        sViewsWithIds.put(R.id.tv_share_pic_qq, 16);
        sViewsWithIds.put(R.id.tv_share_pic_wechat, 17);
        sViewsWithIds.put(R.id.tv_share_qq, 18);
        sViewsWithIds.put(R.id.tv_share_qzone, 19);
        sViewsWithIds.put(R.id.tv_share_text, 20);
        sViewsWithIds.put(R.id.tv_share_tip, 21);
        sViewsWithIds.put(R.id.tv_share_wechat, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SharePosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at index 0 plus the twenty-two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SharePosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are tracked. The views then follow, one
        // argument per slot from 1 to 22.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (View) bindings[3]
            , (AvatarView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (View) bindings[22]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Frees the root's tag after mapping, and setRootTag then attaches this binding to the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough to mark the whole binding dirty, because no variables add
            // further flags.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind has been requested but executeBindings has not yet
            // consumed it.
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
        // Returns false for every variableId.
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
            // Snapshot and clear happen under the lock shared with invalidateAll, so a concurrent
            // invalidation is either captured here or left set for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
