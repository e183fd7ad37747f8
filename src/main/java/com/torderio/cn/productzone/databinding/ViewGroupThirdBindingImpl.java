/*
 * Binds a two-view group item layout. mapBindings returns three slots: the root RelativeLayout,
 * img_top and tv_title. The image and title go to the base constructor, and the root is kept here.
 * setVariable casts BR.data to HomeRecommendPresenter and hands it to setItem. invalidateAll marks
 * 0x2L and requests a pass, and executeBindings clears the flags without updating a view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.HomeRecommendPresenter;

public class ViewGroupThirdBindingImpl extends ViewGroupThirdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot indexes 1 and 2 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 marks a pass pending from construction until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;

    public ViewGroupThirdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.data is handed to setItem. Other ids return false.
        if (BR.data == variableId) {

            // A value of another type throws ClassCastException at this cast; null passes.
            setItem((HomeRecommendPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Afterwards hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
    private ViewGroupThirdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // img_top in slot 1 is cast to ImageView and tv_title in slot 2 to TextView, in the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs once rootLayout is assigned and untagged, and schedules the first pass.
        invalidateAll();
    }


    // the item is not bound to any view
    public void setItem(@Nullable HomeRecommendPresenter Item) {
    }

}
