/*
 * Binds the publish-comment screen's layout to its views. mapBindings fills 14 slots from the root
 * tree. The private constructor passes 13 of them to ContactItemBinding in that class's parameter
 * order and keeps slot 0, the root RelativeLayout, itself. No variables or observed fields exist,
 * so binding work only toggles dirtyFlags between 1 and 0.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;

public class PublishCommentBinding extends ContactItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Null because the layout has no include tags.
        includedLayouts = null;
    }

    @Nullable
    private static final android.util.SparseIntArray viewIdsMap;

    static {
        // Gives the 13 view ids slots 1 to 13. Slot 0 is reserved for the root, hence the array
        // size of 14.
        viewIdsMap = new android.util.SparseIntArray();
        viewIdsMap.put(R.id.layout_top, 1);
        viewIdsMap.put(R.id.txt_content, 2);
        viewIdsMap.put(R.id.btn_show_all, 3);
        viewIdsMap.put(R.id.layout_images, 4);
        viewIdsMap.put(R.id.view_margin, 5);
        viewIdsMap.put(R.id.edt_comment, 6);
        viewIdsMap.put(R.id.edt_count, 7);
        viewIdsMap.put(R.id.layout_resource, 8);
        viewIdsMap.put(R.id.btn_add, 9);
        viewIdsMap.put(R.id.layout_bottom_opertaion, 10);
        viewIdsMap.put(R.id.btn_camera, 11);
        viewIdsMap.put(R.id.btn_publish, 12);
        viewIdsMap.put(R.id.ck_choice, 13);
    }

    /**
     * The value -1 keeps every bit set until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout0;

    public PublishCommentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        // Shares its lock with invalidateAll so a reset and a new invalidation cannot interleave.
        synchronized (this) {
            // Reset databinding
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still due.
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Asks for executeBindings to run later; this call does not clear the flag.
        requestRebind();
    }

    private PublishCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order. For example, R.id.btn_add is slot 9,
        // so bindings[9] comes first as the SquareImageView, and R.id.layout_top is slot 1, so
        // bindings[1] is eleventh.
        super(bindingComponent, root, 0

                , (com.torderio.cn.productzone.ui.widget.SquareImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        // Slot 0 holds the tagged root, which must be a RelativeLayout for this cast to succeed.
        this.rootLayout0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the mapping tag from the root, then setRootTag links root back to this binding.
        this.rootLayout0.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
