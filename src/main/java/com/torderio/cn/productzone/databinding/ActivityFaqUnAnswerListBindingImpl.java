/*
 * Concrete binding that maps a seven-slot array (the root plus six ids), passes the typed views to
 * the parent, and keeps a dirty word guarded by the instance lock. invalidateAll sets the word to
 * 1 and requests a rebind, and executeBindings clears it without binding any expressions.
 * setVariable returns true for every id without using the value.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.R;

public class ActivityFaqUnAnswerListBindingImpl extends ActivityFaqUnAnswerListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids take slots 1 to 6 and the root is slot 0, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.lin_tab, 1);
        sViewsWithIds.put(R.id.btn_unAnswer, 2);
        sViewsWithIds.put(R.id.layout_throw, 3);
        sViewsWithIds.put(R.id.btn_throw, 4);
        sViewsWithIds.put(R.id.switch_selected_line, 5);
        sViewsWithIds.put(R.id.viewpager_favourite, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFaqUnAnswerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is called without qualification because it is a static method inherited from
        // ViewDataBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFaqUnAnswerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers, including mDirtyFlags at the end of the class, run right after super
        // returns and before this body, so the 1 written here is not overwritten by the initial
        // all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
