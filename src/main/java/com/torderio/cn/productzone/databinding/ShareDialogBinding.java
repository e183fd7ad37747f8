/*
 * Binds a share dialog layout: a LinearLayout root holding a CheckBox and six TextViews for the
 * share targets and cancel, all passed to CheckBoxItemBinding. The array from mapBindings is
 * indexed by the slot numbers in the static block. The cast order in the private constructor must
 * therefore follow those numbers, not the layout order. No variable or observable is bound, and
 * executeBindings only resets the dirty flag set by invalidateAll.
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

public class ShareDialogBinding extends CheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // Slots 1 to 7 go to the checkbox, the five share targets and cancel; slot 0 stays for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ck_card, 1);
        sViewsWithIds.put(R.id.txt_shared_weChat, 2);
        sViewsWithIds.put(R.id.txt_shared_weChat_Moments, 3);
        sViewsWithIds.put(R.id.txt_shared_qq, 4);
        sViewsWithIds.put(R.id.txt_shared_qZone, 5);
        sViewsWithIds.put(R.id.txt_shared_timeline, 6);
        sViewsWithIds.put(R.id.txt_cancel, 7);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ShareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: checkbox 1, cancel 7, qZone 5, qq 4,
        // timeline 6, weChat 2, weChat Moments 3. Changing a slot number needs a matching change
        // here, or the cast picks the wrong view.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With zero observed fields set in the constructor there is nothing to react to, so false is
     * returned.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
