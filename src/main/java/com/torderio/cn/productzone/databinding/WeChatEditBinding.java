/*
 * Concrete binding for a popup layout whose root is a ScrollView kept in this class, while the
 * button text, name edit field, tag view and inner LinearLayout go to AddWechatPopupBinding.
 * Construction maps five slots, clears the ScrollView's tag, tags the root with this binding and
 * calls invalidateAll, leaving dirtyFlags set until executeBindings zeroes it. setVariable and
 * onFieldChange bind no variables.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.torderio.cn.productzone.R;

public class WeChatEditBinding extends AddWechatPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The four ids take slots 1 to 4; slot 0 is the root.
        viewsWithIds.put(R.id.weChat_lay, 1);
        viewsWithIds.put(R.id.edit_weChat_name, 2);
        viewsWithIds.put(R.id.btn_add_weChat, 3);
        viewsWithIds.put(R.id.tag_view_wx, 4);
    }

    // Bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    @NonNull
    private final ScrollView rootScrollView;

    public WeChatEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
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
            dirtyFlags = 0x1L;
        }
        // called the requestRebind method to update the screen
        requestRebind();
    }

    private WeChatEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (com.torderio.cn.productzone.ui.widget.MyTagView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                );

        // The cast assumes the layout's root is a ScrollView; any other root type throws
        // ClassCastException here.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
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
