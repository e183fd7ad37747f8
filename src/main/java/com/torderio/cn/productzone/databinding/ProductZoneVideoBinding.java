/*
 * Passes the views of a list page to the ListPageBinding fields: an action bar with back, title
 * and share controls, a video container and a pull-to-refresh list. A SportDonationPresenter can
 * be set through setVariable, but setData discards it, so no view depends on it and the binding
 * pass only resets mDirtyFlags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.share.SportDonationPresenter;

public class ProductZoneVideoBinding extends ListPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 6 index the array handed to the private constructor; slot 0 is the
        // root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
        sViewsWithIds.put(R.id.actionbar_layout, 2);
        sViewsWithIds.put(R.id.ll_video, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.img_share, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;

    public ProductZoneVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus the six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        // Returns true for BR.data even though the value is dropped; any other id gives false.
        if (BR.data == variableId) {
            setData((SportDonationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable SportDonationPresenter data) {
        // no view of this layout is bound to the variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is set here and cleared by executeBindings; hasPendingBindings reports whether
            // it is still set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ProductZoneVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (PullLoadMoreRecyclerView) bindings[1]
                , (TextView) bindings[5]
        );
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last, after setRootTag, so the first pass is requested on a fully built binding.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
