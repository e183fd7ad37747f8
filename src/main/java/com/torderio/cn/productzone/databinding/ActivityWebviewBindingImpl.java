/*
 * Concrete web view binding: the public constructor has mapBindings gather seven slots from the
 * root. Five of them come from ids listed in the static block, and slots 0 and 1 come from the
 * layout's binding tags. It then casts the id slots into the parent's public fields and keeps the
 * two RelativeLayouts privately. setVariable accepts only BR.data and forwards it to setHandler.
 * The dirty flag follows the invalidateAll, hasPendingBindings and executeBindings cycle under the
 * instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.viewmodel.JsBridge;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, so the binding is pending from construction; invalidateAll later narrows
     * it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the two RelativeLayouts kept as
        // mboundView0 and mboundView1.
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.non_video_layout, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.web_view, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.loading_gif, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.load, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.video_layout, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (com.torderio.cn.productzone.ui.widget.VideoEnabledWebView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Both bound RelativeLayouts have their tags cleared after mapping, so the binding tags do
        // not linger on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable JsBridge handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data routes to setHandler; other ids return false.
        if (BR.data == variableId) {
            setHandler((JsBridge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since both the initial value
            // and the value invalidateAll sets are nonzero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
