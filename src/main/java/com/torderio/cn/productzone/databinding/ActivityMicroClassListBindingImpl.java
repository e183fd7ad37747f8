/*
 * Concrete binding that maps a two-slot view array, holding the root LinearLayout and the
 * pull-to-refresh recycler view, into itself and its abstract base. The static block at the end of
 * the class runs before any instance is created, so the include and id tables are ready when the
 * constructor calls mapBindings. invalidateAll sets 2 and requests a rebind, executeBindings
 * clears the flags, and hasPendingBindings reports whether they are nonzero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.microclass.detail.MicroClassPresenter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityMicroClassListBindingImpl extends ActivityMicroClassListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMicroClassListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 2: slot 0 is the root found by its layout tag, slot 1 the view with the
        // pull_to_refresh id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false.
        if (BR.data == variableId) {
            // A value of the wrong type for BR.data throws ClassCastException, while null is
            // passed on as is.
            this.setRefreshData((MicroClassPresenter) variable);
         } else {
              variableSet = false;
         }

        return variableSet;
    }

    @Override
    public void setRefreshData(@Nullable MicroClassPresenter Presenter) {

    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The int 2 widens to the long flag value 2L.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 1);
    }

    private ActivityMicroClassListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Only slot 1 goes to the base, while slot 0 stays in
        // mRootLayout.
        super(bindingComponent, root, 0, (PullLoadMoreRecyclerView)bindings[1]);

        this.mRootLayout = (LinearLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Called last, so the first rebind is scheduled only after the root tag is set.
        this.invalidateAll();
    }
}
