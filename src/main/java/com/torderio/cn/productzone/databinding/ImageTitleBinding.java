/*
 * Concrete binding for a relative layout holding a top image and a title text; it maps those
 * views, passes them to its superclass and tracks a pending-rebind flag. The only variable it
 * accepts is BR.data, and executeBindings only clears the flag.
 */
package com.torderio.cn.productzone.databinding;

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

public class ImageTitleBinding extends ImageTextEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings: img_top goes to 1 and
     * tv_title to 2, while slot 0 holds the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull
    private final RelativeLayout root;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs; it is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1;

    public ImageTitleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 slots, the root plus the two ids above, and hands the array to
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        // Clearing the tag removes the layout marker used to find the root, and setRootTag then
        // links this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        // Only BR.data is accepted, and it must hold a HomeRecommendPresenter or the cast throws;
        // every other id returns false.
        if (BR.data == variableId) {
            setItem((HomeRecommendPresenter) variable);
        }
        else {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public void setItem(@Nullable HomeRecommendPresenter Item) {
    }
}
