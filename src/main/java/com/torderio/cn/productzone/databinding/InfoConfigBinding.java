/*
 * Concrete binding for an icon-and-text layout. The public constructor has mapBindings resolve the
 * root and four id-tagged views into a five-slot array, hands slots 1 to 4 to IconTextBinding and
 * keeps slot 0 as the root LinearLayout. The binding declares no variables or observed fields, so
 * all of its binding work is dirty-flag bookkeeping: construction and invalidateAll set a flag and
 * request a rebind, executeBindings clears the flag, and hasPendingBindings reports whether the
 * flag is still set.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class InfoConfigBinding extends IconTextBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.info_config, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_number, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tv_title, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.tip_icon, 4);
    }
    // -1 marks everything dirty until the first rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public InfoConfigBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the array size: the root plus the four ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoConfigBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: slot
        // 1 comes first, then slots 4, 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first rebind is requested only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this binding's monitor, so a rebind request from
        // another thread cannot interleave with executeBindings clearing them.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
