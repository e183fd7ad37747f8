/*
 * Concrete binding that maps the inflated view tree into an array, keeps the root LinearLayout and
 * the pull-to-refresh list, and tracks pending work in a dirty-flag word guarded by the instance
 * lock. The constructor calls invalidateAll, which sets a flag and asks for a rebind;
 * executeBindings later only clears the flags, since no view expression is bound. setVariable
 * routes BR.data to setRefreshData, which keeps nothing.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class ActivityAllActivitiesBindingImpl extends ActivityAllActivitiesBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = null;
    }

    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;

    static {
        viewIdsMap = new android.util.SparseIntArray();
        // The view with id pull_to_refresh goes in slot 1 of the bindings array, and slot 0 is the
        // root, so mapBindings is given a size of 2.
        viewIdsMap.put(R.id.pull_to_refresh, 1);
    }

    /**
     * Starts at -1, with all 64 bits set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout0;

    public ActivityAllActivitiesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset databinding
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private ActivityAllActivitiesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
        );
        // Slot 0 is the layout root. Its tag is cleared once mapping has used it, and setRootTag
        // then links the root view to this binding.
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isBinded = false;

            // Only BR.data is accepted. Any other id returns false, which tells the caller the
            // variable was not bound.
            if (BR.data == variableId) {
                setRefreshData((com.torderio.cn.productzone.article.ActivityListPresenter) variable);
            isBinded =  true;
        }        return isBinded;
    }

    @Override
    public void setRefreshData(@Nullable com.torderio.cn.productzone.article.ActivityListPresenter RefreshData) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
