/*
 * Binding for this top info layout. mapBindings finds the root RelativeLayout and five id views,
 * and the private constructor casts them into the base constructor's order. It keeps the root,
 * clears its tag and invalidates. Flags start at -1, invalidateAll sets 1, executeBindings clears
 * them, and this class sets no view content.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public class ViewMineTopInfoBindingImpl extends ViewMineTopInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 5; the constructor passes them in slot order 1, 5, 3, 2, 4.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_my_avatar, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_name, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_honorary_title, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_version_set, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_edit_userInfo, 5);
    }

    /**
     * -1 keeps a pass pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewMineTopInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs.
            mDirtyFlags = 0;
        }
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
        synchronized (this) {
            // Replaces any pending value with 1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ViewMineTopInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // img_my_avatar must be an AvatarView, and tv_edit_userInfo and tv_honorary_title must be
        // ImageViews, or these casts throw ClassCastException.
        super(bindingComponent, root, 0
                , (AvatarView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for every id; nothing is stored.
        return true;
    }

}
