/*
 * Binds a web page layout whose root is a LinearLayout. mapBindings collects the root and 13 id'd
 * views into a 14-slot array. The private constructor passes slots 1 to 13 to
 * ActivityWebinfoBinding in order, with the WebView last. After construction the root is tagged
 * with this binding and invalidateAll schedules a pass. executeBindings then only clears the dirty
 * flag, since no variable is bound.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class ActivityWebinfoBindingImpl extends ActivityWebinfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the base constructor's parameter order, so slot n is the n-th view
        // argument. web_view in slot 13 lines up with the last parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.left_text, 2);
        sViewsWithIds.put(R.id.right_text, 3);
        sViewsWithIds.put(R.id.receipt_text, 4);
        sViewsWithIds.put(R.id.back_action_layout, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.content_box, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.pic_layout, 9);
        sViewsWithIds.put(R.id.tv_row1, 10);
        sViewsWithIds.put(R.id.tv_row2, 11);
        sViewsWithIds.put(R.id.bottom_divider, 12);
        sViewsWithIds.put(R.id.web_view, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWebinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 plus the 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWebinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayouts in slots 5, 6 and 9, the plain Views in slots 8 and 12, and the
        // TextViews in slots 1 to 4, 10 and 11 share types within each group. A swap inside a
        // group compiles but passes the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (View) bindings[8]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (WebView) bindings[13]
            );
        // The layout root must be a LinearLayout or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending. 0x1 replaces the all-ones starting
            // value on the first call, made from the constructor.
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
        // No id is accepted: the method returns false for every call.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock pairs with invalidateAll and hasPendingBindings, so after a pass
        // hasPendingBindings returns false until the next invalidation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
