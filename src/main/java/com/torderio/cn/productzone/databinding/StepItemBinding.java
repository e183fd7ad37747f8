/*
 * Concrete binding for a step row. At construction it maps the inflated view tree into a five-slot
 * array, passes four of those views to the LineDashCircleBinding superclass and keeps the root
 * LinearLayout itself. It binds no variables and observes no fields, so its dirty flag only
 * records whether an empty binding pass is still due.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.LineDashCircleView;

public class StepItemBinding extends LineDashCircleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so these start
     * at 1; tv_number, for example, lands in bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.fr_step, 1);
        sViewsWithIds.put(R.id.img_step_circle, 2);
        sViewsWithIds.put(R.id.tv_number, 3);
        sViewsWithIds.put(R.id.ldc, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass; executeBindings then
     * resets it to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public StepItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must line up with the superclass constructor's parameter types, which is why
     * bindings[4] is passed before bindings[3].
     */
    private StepItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (LineDashCircleView) bindings[4]
                , (TextView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings read; setRootTag then links this binding to root so
        // it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
