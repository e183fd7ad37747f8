/*
 * Binds a FAQ screen layout with an action bar, a pull-to-refresh FaqGoingRecyclerView and an ask
 * area. mapBindings fills a twelve-slot array from the root and ten views found by id, and the
 * constructor passes eleven of those views to FaqGoingBaseBinding while keeping the root here.
 * There are no variables: invalidateAll sets dirtyFlags to 0x1 and requests a rebind, and
 * executeBindings just clears the flags.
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
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.FaqGoingRecyclerView;

public class FaqActionBarBinding extends FaqGoingBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 11. Slot 1 has no entry in this table, yet it is cast to
        // LinearLayout and passed to the super constructor.
        sViewsWithIds.put(R.id.pull_to_refresh, 2);
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.layout_action_bar, 4);
        sViewsWithIds.put(R.id.btn_left_1, 5);
        sViewsWithIds.put(R.id.btn_right_1, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.lay_ask, 8);
        sViewsWithIds.put(R.id.un_answer_count, 9);
        sViewsWithIds.put(R.id.txt_un_count, 10);
        sViewsWithIds.put(R.id.img_btn_ask, 11);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public FaqActionBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 for the root, 1 without an id entry, and 2 to 11 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FaqActionBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super constructor's order, not slot order: btn_left_1 (slot 5)
        // goes first, pull_to_refresh is slot 2, and status_view (slot 3) is passed as a plain
        // View.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (FaqGoingRecyclerView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
        );
        // The tags on layoutTwo and on the root layout are cleared after mapping, and then this
        // binding is stored on root.
        this.layoutTwo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only while a flag bit is set, that is, between invalidateAll and the next
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is read or written to views; the pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
