/*
 * Concrete binding for a timeline comment screen that accepts one ArticleDetailPresenter variable.
 * mapBindings resolves the root and six id-tagged views into seven slots: an empty-state view, a
 * timeline layout, a comment-entry row, its EditText, a send TextView and the pull-to-refresh
 * recycler. Slots 1 to 6 go to PullRecyclerFormBinding, and slot 0 stays as the root LinearLayout.
 * setVariable sends BR.data to setPresenter, while the dirty flag is set by construction and
 * invalidateAll and cleared by executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.friendsearch.ArticleDetailPresenter;

public class TimelineCommentBinding extends PullRecyclerFormBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id is given a slot from 1 to 6 in the mapBindings array; slot 0 is the root.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_empty_timeline, 1);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_timeLine, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.linOut_comment_enter, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.et_comment_to_write, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_comment_send, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.pull_to_refresh, 6);
    }
    // -1 marks everything dirty until the first rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TimelineCommentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 slots: the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TimelineCommentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 4 (the
        // EditText) comes first, then slots 1, 2, 3, 6 and 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This is called last, so the rebind it requests runs against fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit; hasPendingBindings stays true until executeBindings writes
                // 0.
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
        boolean variableSet = true;
        // Only BR.data is handled. The value is cast to ArticleDetailPresenter, so null passes but
        // another type throws ClassCastException; every other id returns false.
        if (BR.data == variableId) {
            setPresenter((ArticleDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ArticleDetailPresenter Presenter) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so the two writes
            // cannot interleave.
            mDirtyFlags = 0;
        }
    }
}
