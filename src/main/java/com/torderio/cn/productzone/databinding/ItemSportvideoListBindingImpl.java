package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;

/**
 * Binding for a layout that declares no variables. It only maps the background image and the train
 * number text by id, then hands them to ItemSportvideoListBinding.
 */
public class ItemSportvideoListBindingImpl extends ItemSportvideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each value is the view's slot in the array mapBindings returns. Slot 0 is the root, so
        // ids start at 1.
        viewsWithIds.put(R.id.img_bg, 1);
        viewsWithIds.put(R.id.tv_train_number, 2);
    }

    // Bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public ItemSportvideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids above. Adding an id to viewsWithIds means
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll use to write the
            // flag.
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
     * Each slot index must match viewsWithIds: 1 is the image, 2 is the text, and 0 is the root
     * layout.
     */
    private ItemSportvideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // marks every binding dirty and schedules the first rebind
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is reported as accepted.
        return true;
    }

    // Returns true if the property of this field has been modified
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
