/*
 * Concrete binding for a comment-input layout that maps an image, a publish text and an edit text
 * by id, plus the root LinearLayout, and passes them to ViewCardetailRecommentBinding. The
 * constructor clears the root view's tag, calls setRootTag and then invalidateAll, which sets one
 * dirty bit and asks for a rebind; executeBindings only clears that bit. setVariable accepts every
 * id and onFieldChange never reports a change.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.R;

public class ViewCardetailRecommentBindingImpl extends ViewCardetailRecommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.img_a, 1);
        viewsWithIds.put(R.id.tv_publish_comment, 2);
        viewsWithIds.put(R.id.edt_comment, 3);
    }

    // Bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public ViewCardetailRecommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root in 0, then img_a, tv_publish_comment and edt_comment in 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so a read here sees the value written by executeBindings or invalidateAll on
        // another thread.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // called the requestRebind method to update the screen
        requestRebind();
    }

    /**
     * ViewCardetailRecommentBinding expects the edit text (3), the image (1), the root (0), and
     * the publish text (2), in that order.
     */
    private ViewCardetailRecommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                );

        layoutRoot.setTag(null);
        // setRootTag runs after the views are wired and before invalidateAll, so the rebind
        // request comes from a fully built binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // Returns true if the property of this field has been modified
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
