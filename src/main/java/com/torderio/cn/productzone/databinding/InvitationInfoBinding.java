/*
 * Concrete binding for an invitation info layout that maps six id-tagged views plus the root into
 * an array and hands them to AvatarInfoBinding. The constructor wires the views, tags the root,
 * then calls invalidateAll, so a fresh instance reports pending bindings until executeBindings
 * clears dirtyFlags. No variables are bound: setVariable accepts any id, onFieldChange reports no
 * change, and executeBindings only resets the flags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.R;

public class InvitationInfoBinding extends AvatarInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_tip, 1);
        viewsWithIds.put(R.id.invitation_code, 2);
        viewsWithIds.put(R.id.invitation_date, 3);
        viewsWithIds.put(R.id.layout_invitaion_user, 4);
        viewsWithIds.put(R.id.img_head, 5);
        viewsWithIds.put(R.id.txt_user_name, 6);
    }

    // Bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public InvitationInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Sets a single bit, so hasPendingBindings returns true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        // called the requestRebind method to update the screen
        requestRebind();
    }

    private InvitationInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from id order: img_head in slot 5 is passed first, and the root in
        // slot 0 goes fifth.
        super(bindingComponent, root, 0
                , (com.torderio.cn.productzone.ui.widget.AvatarView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                );

        layoutRight.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // Returns true if the property of this field has been modified
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
