/*
 * Binds the my-invitation-code layout. A static table maps six view ids to slots in the array that
 * mapBindings fills, and the private constructor hands those views to the parent binding by slot.
 * A long of dirty bits records whether a rebind is pending: invalidateAll sets the bits and
 * schedules a rebind, executeBindings clears them, and hasPendingBindings reports whether any are
 * set. setVariable accepts only BR.data.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.InvitationCodeViewModel;

public class ActivityMyInvitationCodeBindingImpl extends ActivityMyInvitationCodeBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because mapBindings puts the root LinearLayout in slot 0, so the
        // array size passed below, 7, is one more than the highest slot, 6.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.rel_title, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.pull_to_refresh_view, 5);
        sViewsWithIds.put(R.id.btn_exchange, 6);
    }

    public ActivityMyInvitationCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMyInvitationCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the parent constructor in its parameter order, not slot order: slot 6
        // (btn_exchange) comes first and slot 4 (tv_title) comes last.
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (ImageView) bindings[3],
                (PullLoadMoreRecyclerView) bindings[5],
                (RelativeLayout) bindings[2],
                (View) bindings[1],
                (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the bit this class uses for a full rebind; any non-zero value makes
            // hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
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
        boolean variableSet = false;
        if (BR.data == variableId) {
            setData((InvitationCodeViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setData(@Nullable InvitationCodeViewModel sportData) {
        // 该变量在布局中未绑定任何视图
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
