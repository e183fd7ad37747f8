/*
 * Binds a splash layout, as a concrete CommentBaseBinding: a RelativeLayout root holding a
 * background image, a skip area with a countdown text, and a cancel button. The constructor maps
 * five views, passes them to the superclass in its parameter order, tags the root and requests a
 * first bind. invalidateAll sets bit 0x2 and executeBindings clears it; no fields are observed.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;

public class SplashBinding extends CommentBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These ids get array slots 1 to 4 and the root takes slot 0, so mapBindings is asked for
        // 5.
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.layout_skip, 2);
        sViewsWithIds.put(R.id.txt_time, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SplashBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers: btn_cancel (4),
        // img_bg (1), layout_skip (2), root (0), txt_time (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the inherited field for slot 0; its layout tag is cleared before
        // setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.data is accepted, and a value that is not a SplashViewModel throws
        // ClassCastException; any other id returns false.
        if (BR.data == variableId) {
            setHandler((com.torderio.cn.productzone.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.torderio.cn.productzone.viewmodel.SplashViewModel Handler) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
