/*
 * Concrete topic binding: the public constructor has mapBindings collect two view slots from the
 * inflated root, with the pull-to-refresh view at slot 1 and the root RelativeLayout at slot 0,
 * then hands the list view up to ActivityTopicBinding. A long of dirty flags guarded by the
 * instance lock tracks pending work. invalidateAll sets the flags and asks for a rebind, and
 * hasPendingBindings reports whether they are nonzero. executeBindings clears them without
 * touching any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleListPresenter3;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityTopicBindingImpl extends ActivityTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Index 1 here must match the bindings[1] cast in the private constructor, because slot 0
        // is taken by the root.
        sViewIds.put(R.id.pull_to_refresh, 1);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public ActivityTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludeData, sViewIds));
    }

    private ActivityTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PullLoadMoreRecyclerView) bindings[1]
        );
        // Starts with every bit set so the binding counts as pending until the first
        // executeBindings; invalidateAll at the end of the constructor then replaces it with 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data is accepted and reported as set, but setListData keeps nothing.
        if (BR.data == variableId) {
            this.setListData((ArticleListPresenter3) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever marks
        // the binding dirty.
        return false;
    }

    @Override
    public void setListData(@Nullable ArticleListPresenter3 listData) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
