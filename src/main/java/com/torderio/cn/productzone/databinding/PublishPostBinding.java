/*
 * Binds a post-editing LinearLayout with two image views, five text views, an EditText and three
 * LinearLayout containers, and keeps a GroupCommentPresenter item variable. Views are looked up by
 * id and passed in slot order to ProductEditBinding. setItem is the only way to set the item,
 * since setVariable refuses every id; setItem ORs bit 0x1, while invalidateAll assigns bit 0x2.
 * executeBindings takes the flags and clears them under the lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupCommentPresenter;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

public class PublishPostBinding extends ProductEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_camera, 1);
        sViewsWithIds.put(R.id.btn_add, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.left_box, 7);
        sViewsWithIds.put(R.id.right_box, 8);
        sViewsWithIds.put(R.id.icon_box, 9);
        sViewsWithIds.put(R.id.count_text, 10);
        // Eleven ids fill slots 1 to 11, so mapBindings is sized 12.
        sViewsWithIds.put(R.id.btn_publish, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupCommentPresenter mItem;

    public PublishPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PublishPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in slot order from 1 to 11; several share a type, so a reordered cast
        // compiles but fills the wrong field.
        super(bindingComponent, root, 0
            , (SquareImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs: a pending 0x1 from setItem is dropped, leaving 0x2.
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
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable GroupCommentPresenter item) {
        // The item is stored outside the lock; only the flag update is synchronized.
        this.mItem = item;
        synchronized(this) {
            // ORing keeps other bits: if the constructor's 0x2 has not been cleared by a pass yet,
            // setItem makes it 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Unlike the setters in ProfileFollowBinding, no property change is notified here; only a
        // rebind is requested.
        super.requestRebind();
    }
    @Nullable
    public GroupCommentPresenter getItem() {
        return mItem;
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
