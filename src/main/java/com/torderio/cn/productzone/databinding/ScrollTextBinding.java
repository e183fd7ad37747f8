/*
 * Binds a layout whose root is a ScrollView wrapping one TextView, which is handed to
 * TitleTextBinding; the binding carries no data. mapBindings fills a two-slot array, and the
 * private constructor casts slot 0 to the root and slot 1 to the text. invalidateAll then flags a
 * rebind whose executeBindings only clears mDirtyFlags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ScrollTextBinding extends TitleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView rootScrollView;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The txt view takes slot 1 in the array that mapBindings returns.
        sViewsWithIds.put(R.id.txt, 1);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable is declared for this layout; the id and value are ignored and true is returned
     * for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ScrollTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // The -1 set here is replaced by 1 in invalidateAll before the constructor returns.
        this.mDirtyFlags = -1;
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
