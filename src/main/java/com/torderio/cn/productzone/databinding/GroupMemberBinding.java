/*
 * Wraps a member-card layout whose twelve id-mapped views and root are handed to the superclass;
 * it accepts one variable id, but registers no observable field and its rebind pass only clears
 * the dirty flags, so no view value is written here.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class GroupMemberBinding extends UserCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 1 to 12 and the root takes slot 0, which is why mapBindings is
        // asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_head_photo, 1);
        sViewsWithIds.put(R.id.tv_cardNumber, 2);
        sViewsWithIds.put(R.id.ll_name, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.img_phone, 5);
        sViewsWithIds.put(R.id.img_message, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tag_lay, 8);
        sViewsWithIds.put(R.id.tag_list, 9);
        sViewsWithIds.put(R.id.img_operate, 10);
        sViewsWithIds.put(R.id.img_operate_2, 11);
        sViewsWithIds.put(R.id.view_line, 12);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public GroupMemberBinding(
            @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for other ids lets a caller see that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // Only BR.groupUser is accepted. Others return false.
        if (BR.groupUser == variableId) {
            setGroupUser((com.torderio.cn.productzone.model.group.GroupUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGroupUser(@Nullable com.torderio.cn.productzone.model.group.GroupUser groupUser) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings and again after each
        // invalidateAll, since only executeBindings zeroes the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private GroupMemberBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Views go in the superclass's parameter order, not slot order, so each cast must match
        // the view type at that slot; the root at slot 0 is passed as a LinearLayout.
        super(
                bindingComponent,
                root,
                0,
                (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[1],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[8],
                (com.torderio.cn.productzone.ui.widget.MyTagView) bindings[9],
                (android.widget.TextView) bindings[2],
                (com.torderio.cn.productzone.ui.widget.MarqueeTextView) bindings[4],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[12]);
        // Clearing the tag removes the marker mapBindings read for the root; setRootTag then
        // records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
