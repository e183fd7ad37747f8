/*
 * Binds a coin screen whose LinearLayout root wraps a RelativeLayout that holds an included
 * header_my_coin layout and a pull-to-load list. The constructor maps four slots (root, relative
 * layout, header binding, list), registers the header as a contained binding and invalidates both.
 * setVariable sends BR.data through setCoin to setPresenter, which only stores the presenter. The
 * header's state is folded into this binding: invalidateAll invalidates it, hasPendingBindings
 * checks it, and executeBindings runs it after clearing this binding's own flags.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.presenter.user.MyCoinPresenter;

public class ActivityMyCoinBindingImpl extends com.torderio.cn.productzone.databinding.ActivityMyCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header_my_coin layout is included inside slot 1, and its binding lands in slot 2.
        includes.setIncludes(1, new String[]{"header_my_coin"}, new int[]{2}, new int[]{R.layout.header_my_coin});
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 3, after the header binding in slot 2.
        sViewsWithIds.put(R.id.pull_to_refresh, 3);
    }

    /**
     * A value of -1 sets every bit, so the binding reads as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout listLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final com.torderio.cn.productzone.databinding.HeaderMyCoinBinding headerBinding;

    public ActivityMyCoinBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private ActivityMyCoinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the list goes to the superclass. Slots 0 to 2 are kept in this class's own fields.
        super(bindingComponent, root, 0,
                (PullLoadMoreRecyclerView) bindings[3]
        );
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        // The include setup places the header_my_coin binding object, not a view, in slot 2, which
        // is why the cast is to HeaderMyCoinBinding.
        this.headerBinding = (HeaderMyCoinBinding) bindings[2];
        // Marks the header as contained in this binding, so a rebind request from the header is
        // routed through this one.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    public void setCoin(@Nullable MyCoinPresenter viewModel) {
        setPresenter(viewModel);
    }

    @Override
    public void setPresenter(@Nullable MyCoinPresenter presenter) {
        // This stores the presenter without touching mDirtyFlags or calling requestRebind, so a
        // new presenter schedules no rebind.
        this.mPresenter = presenter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data goes through setCoin. Other ids return false, and a value that is not a
        // MyCoinPresenter throws ClassCastException.
        if (BR.data == variableId) {

            setCoin((MyCoinPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Own flags are cleared first, then the header applies whatever it has pending.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked even when this binding's own flags are zero, and pending work in
        // either one makes the result true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending. The header is invalidated too, because
            // this binding's pending state includes the header's.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

}
