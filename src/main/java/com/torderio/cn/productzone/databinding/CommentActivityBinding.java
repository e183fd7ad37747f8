/*
 * Binds a comment screen layout that has a search box, a list, header and empty layouts, and three
 * text views. It maps the root plus eleven id-tagged views into 12 slots and passes the eleven to
 * SearchListBinding. It keeps its own nullable MessageListPresenter, which setViewModel stores and
 * getViewModel returns. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2, and
 * executeBindings clears both without reading the presenter.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.MessageListPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class CommentActivityBinding extends SearchListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the order in which the constructor passes the views to
        // SearchListBinding.
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.layout_search, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.recycler_list, 5);
        sViewsWithIds.put(R.id.layout_header, 6);
        sViewsWithIds.put(R.id.layout_empty, 7);
        sViewsWithIds.put(R.id.view_spacer, 8);
        sViewsWithIds.put(R.id.txt_title, 9);
        sViewsWithIds.put(R.id.txt_comment_send, 10);
        sViewsWithIds.put(R.id.txt_empty, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private MessageListPresenter mViewModel;

    public CommentActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the root at index 0 plus eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 and slot 8 are passed as plain View; the EditText is slot 1 and the three
        // TextViews are slots 9 to 11.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (PullLoadMoreRecyclerView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the rebind-all bit; together with 0x1 from setViewModel it can give 0x3.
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
        // setVariable matches no id, so the presenter can only be set by calling setViewModel
        // directly.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageListPresenter viewModel) {
        // Stores into this class's private field, which getViewModel below reads; null is allowed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    /**
     * Returns the presenter most recently stored by setViewModel, or null if none was set.
     */
    @Nullable
    public MessageListPresenter getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not read afterwards; the reset is what ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
