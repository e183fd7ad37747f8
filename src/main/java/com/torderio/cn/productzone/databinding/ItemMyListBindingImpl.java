/*
 * Binds a list item layout that declares no variables. mapBindings fills a 15-slot array with the
 * root LinearLayout at 0 and the fourteen id-tagged views at 1 to 14, and the private constructor
 * casts them and hands them to ItemMyListBinding in slot order. A single dirty bit, 0x1, is set by
 * invalidateAll and cleared by executeBindings under the same lock. No view is written, so a
 * binding pass only ends the pending state.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class ItemMyListBindingImpl extends ItemMyListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must follow the parent constructor's parameter order, since the private
        // constructor passes bindings[1] to bindings[14] positionally.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.avatar_left, 3);
        sViewsWithIds.put(R.id.avatar_right, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.right_layout, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.root_layout, 10);
        sViewsWithIds.put(R.id.img_cover, 11);
        sViewsWithIds.put(R.id.split_line, 12);
        sViewsWithIds.put(R.id.card_container, 13);
        sViewsWithIds.put(R.id.img_icon, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The right_layout, root_layout and split_line views in slots 6, 10 and 12 are accepted by
        // ItemMyListBinding but kept in no field, so they are reachable only through the view
        // tree.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (AvatarView) bindings[3]
            , (AvatarView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[11]
            , (View) bindings[12]
            , (CardView) bindings[13]
            , (ImageView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag tags it with this binding.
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
        // No variables are declared, so every id is rejected.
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
            // Taking and zeroing the flags together keeps a concurrent invalidateAll from being
            // lost; its bit stays for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
