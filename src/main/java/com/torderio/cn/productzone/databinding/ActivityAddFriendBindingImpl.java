/*
 * Resolves five slots with mapBindings, passes slots 4, 3 and 2 to the superclass and keeps slots
 * 0 and 1. With no observable fields, dirtyFlags changes only through invalidateAll, which sets it
 * to 2, and executeBindings, which clears it. setVariable accepts only BR.data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.friendsearch.SearchUserList;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

/**
 * Binds a five-view layout: the root, a loading layout, and three id-mapped views handed to
 * ActivityAddFriendBinding.
 */
public class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 2, 3 and 4, and the constructor passes them in reverse slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.loading_gif, 3);
        sViewsWithIds.put(R.id.load, 4);
    }

    /**
     * Overwritten to 2 by the constructor's closing invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout loadingLayout;

    public ActivityAddFriendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddFriendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields. Slot 4 is passed as an ImageView, 3 as a LinearLayout and 2
        // as a PullLoadMoreRecyclerView, following the superclass parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (PullLoadMoreRecyclerView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no id entry. The tags of slots 0 and 1 are cleared of the markers mapBindings
        // read, and setRootTag links this binding to root.
        this.loadingLayout = (LinearLayout) bindings[1];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings next runs, because
            // invalidateAll leaves the flag at 2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data values are cast to SearchUserList, so null passes and another type throws
        // ClassCastException; other ids return false.
        if (BR.data == variableId) {
            setRefreshViewModel((SearchUserList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshViewModel(@Nullable SearchUserList RefreshViewModel) {
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Schedules a pass in which executeBindings only clears the flag.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
