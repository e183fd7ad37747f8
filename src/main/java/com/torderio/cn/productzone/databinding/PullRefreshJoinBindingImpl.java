/*
 * Concrete binding that finds its views in an inflated layout and keeps a dirty-flag word that
 * drives rebinding. The public constructor has ViewDataBinding.mapBindings fill a four-slot array
 * from the root, and the private constructor casts those slots into the parent's fields.
 * invalidateAll marks the binding dirty and requests a rebind, executeBindings clears the flags,
 * and hasPendingBindings reports whether they are nonzero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.activityarticle.ActivityArticleListAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class PullRefreshJoinBindingImpl extends PullRefreshJoinBinding {
    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids and their slots in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 2 is read as the
        // Button and slot 3 as the PullLoadMoreRecyclerView.
        sViewsWithIds.put(R.id.btn_join, 2);
        sViewsWithIds.put(R.id.pull_to_refresh, 3);
    }
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts at -1 with all bits set, and the constructor's invalidateAll then sets it to 2; any
     * nonzero value means bindings are pending.
     */
    private long mDirtyFlags = -1L;

    public PullRefreshJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slot 0 for the root RelativeLayout, slot 1 for the LinearLayout
        // container and slots 2 and 3 for the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PullRefreshJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
              , (Button) bindings[2]
              , (LinearLayout) bindings[1]
              , (PullLoadMoreRecyclerView) bindings[3]
        );
        // Clearing the tags on the container and the root after mapping removes the markers
        // mapBindings used to locate them.
        this.container.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, once every field is set, so the first scheduled executeBindings sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable ActivityArticleListAdapter item) {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false, so callers can tell the
        // variable was not taken.
        if (BR.data == variableId) {
            // If BR.data gets a non-null object that is not an ActivityArticleListAdapter, the
            // cast throws ClassCastException; null passes through.
            setItem((ActivityArticleListAdapter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor gets a local field count of 0, so no observed fields exist and no
        // change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no expressions to apply, executing only resets the flags, after which
                // hasPendingBindings returns false until the next invalidateAll.
                this.mDirtyFlags = 0L;
        }
    }
}
