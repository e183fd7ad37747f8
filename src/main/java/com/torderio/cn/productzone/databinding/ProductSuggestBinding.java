/*
 * Hands the views of a suggestion page to the HomePageBinding fields: an action bar with back,
 * blacklist and title views, a suggest panel with a list, and a pull-to-refresh list with follow
 * and empty areas. The data variable is accepted but stored nowhere, and no view is bound to it,
 * so the binding pass only clears mDirtyFlags. Construction maps the tree once and then calls
 * invalidateAll, so a first pass is scheduled.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.torderio.cn.productzone.friendsearch.UserHomePresenter;

public class ProductSuggestBinding extends HomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 17 are filled by id; slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_suggest, 1);
        sViewsWithIds.put(R.id.suggest_bg, 2);
        sViewsWithIds.put(R.id.layout_suggest_in, 3);
        sViewsWithIds.put(R.id.txt_suggest_title, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.suggest_list_view, 6);
        sViewsWithIds.put(R.id.pull_to_refresh, 7);
        sViewsWithIds.put(R.id.linOut_follow, 8);
        sViewsWithIds.put(R.id.btn_follow, 9);
        sViewsWithIds.put(R.id.btn_suggest, 10);
        sViewsWithIds.put(R.id.lin_empty_view, 11);
        sViewsWithIds.put(R.id.rel_action_bar, 12);
        sViewsWithIds.put(R.id.layout_action_bar, 13);
        sViewsWithIds.put(R.id.btn_back, 14);
        sViewsWithIds.put(R.id.btn_blacklist, 15);
        sViewsWithIds.put(R.id.txt_title, 16);
        sViewsWithIds.put(R.id.txt_title2, 17);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRoot;

    public ProductSuggestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {


        boolean variableSet = true;
        // BR.data returns true even though setData keeps nothing; other ids return false.
        if (BR.data == variableId) {
            setData((UserHomePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable UserHomePresenter data) {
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
            // Bit 2 is the only bit this class sets; it keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private ProductSuggestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, onFieldChange is never given a field to handle and returns
        // false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[8]
                , (PullLoadMoreRecyclerView) bindings[7]
                , (RelativeLayout) bindings[12]
                , (View) bindings[2]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
        );
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
