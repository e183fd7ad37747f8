/*
 * Concrete binding for the article comment bar. mapBindings finds three views, and the private
 * constructor passes slot 0 as the toolbar layout, so container is the root view. mDirtyFlags
 * records pending work: invalidateAll sets it and executeBindings clears it, each under the object
 * lock, and no view is updated.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class IncludeArticleDetailCommentLayoutBindingImpl extends IncludeArticleDetailCommentLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // edit_comment takes slot 1 and txt_send takes slot 2; slot 0 is the root, which gives the
        // count of 3 passed to mapBindings.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.edit_comment, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_send, 2);
    }

    /**
     * All bits are set at construction, and the constructor's final invalidateAll replaces this
     * value with 1.
     */
    private long mDirtyFlags = -1L;

    public IncludeArticleDetailCommentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private IncludeArticleDetailCommentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // container is bindings[0], the root, so this clears the root view's tag before setRootTag
        // attaches this binding to it.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
