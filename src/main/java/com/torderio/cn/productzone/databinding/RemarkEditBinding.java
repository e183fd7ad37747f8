/*
 * Wraps a remark edit layout whose root is a ScrollView, with four child views passed to the
 * MemoNamePopupBinding superclass. mapBindings fills a 5-slot array: slot 0 is the root and ids
 * fill slots 1 to 4. The root is kept in this class's own field. There are no data variables, and
 * the dirty flags drive pending work exactly as in the other bindings: set by invalidateAll(),
 * read by hasPendingBindings(), cleared by executeBindings().
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class RemarkEditBinding extends MemoNamePopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.remark_lay, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_title, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edit_remark_name, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.btn_update, 4);
    }

    /**
     * Starts with every bit set so a fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView;

    public RemarkEditBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A fresh binding reports true here, and reports false once executeBindings() has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RemarkEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order (button, edit text, layout, title), so
        // they differ from the slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        // Slot 0 is the root view, which is not among the superclass arguments.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
