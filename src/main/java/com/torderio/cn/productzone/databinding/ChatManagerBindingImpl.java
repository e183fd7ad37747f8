/*
 * Concrete binding for the chat-management layout. It maps nine id-tagged views plus the root
 * LinearLayout into a 10-slot array and passes them to ChatManagerBinding. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and executeBindings
 * clears every bit without writing to any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.ui.viewmodels.ChatManagerModel;

/**
 * The member grid backs both pullToRefreshView and refreshLayout.
 */
public class ChatManagerBindingImpl extends ChatManagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with its slot in the bindings array; slot 0 is left for the root.
        sViewsWithIds.put(R.id.title_label, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.pull_to_refresh_view, 3);
        sViewsWithIds.put(R.id.tv_group_name_label, 4);
        sViewsWithIds.put(R.id.tv_group_name, 5);
        sViewsWithIds.put(R.id.btn_change, 6);
        sViewsWithIds.put(R.id.member_action_view, 7);
        sViewsWithIds.put(R.id.owner_action_button, 8);
        sViewsWithIds.put(R.id.btn_logout, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ChatManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at index 0 plus the nine ids above at indices 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnChange is slot 6,
        // btnLogout slot 9 and memberActionView slot 7.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[9]
            , (View) bindings[7]
            , (View) bindings[8]
            , (PullLoadMoreRecyclerView) bindings[3]
            , (PullLoadMoreRecyclerView) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (View) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, one above the view-model bit 0x1. Construction leaves
            // 0x2, and a later setViewModel makes it 0x3 until executeBindings clears it.
            mDirtyFlags = 0x2L;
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
        // Returns false for all ids, so the model can only be supplied through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChatManagerModel viewModel) {
        // The model is stored before the dirty bit is set, so the rebind that follows sees it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all bits makes hasPendingBindings false again; no view is updated from the
            // model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
