/*
 * Binds a rating dialog layout built from four rating options (disappointed, general, satisfied,
 * excellent), each a LinearLayout with a GradientIconView and a TextView, together with a tag
 * list, a content input, a count text, a checkbox and confirm controls. mapBindings fills a
 * 28-slot array from the root and 27 views found by id; ProductDetailFormBinding receives all 27
 * views, and slot 0 stays here as rootLayout. The binding has no variables and no observed fields,
 * so its only state is dirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.GradientIconView;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public class RatingDialogBinding extends ProductDetailFormBinding {

    /**
     * Null means no included layouts are mapped, so every view slot comes from the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map one-to-one to slots 1 to 27, in layout order: each rating option gives three
        // slots, such as lin_general 8, gradient_general 9 and txt_general 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.image_text, 3);
        sViewsWithIds.put(R.id.lin_icon, 4);
        sViewsWithIds.put(R.id.lin_disappointed, 5);
        sViewsWithIds.put(R.id.gradient_disappointed, 6);
        sViewsWithIds.put(R.id.txt_disappointed, 7);
        sViewsWithIds.put(R.id.lin_general, 8);
        sViewsWithIds.put(R.id.gradient_general, 9);
        sViewsWithIds.put(R.id.txt_general, 10);
        sViewsWithIds.put(R.id.lin_satisfied, 11);
        sViewsWithIds.put(R.id.gradient_satisfied, 12);
        sViewsWithIds.put(R.id.txt_satisfied, 13);
        sViewsWithIds.put(R.id.lin_excellent, 14);
        sViewsWithIds.put(R.id.gradient_excellent, 15);
        sViewsWithIds.put(R.id.txt_excellent, 16);
        sViewsWithIds.put(R.id.image_txt, 17);
        sViewsWithIds.put(R.id.image_txt_tip, 18);
        sViewsWithIds.put(R.id.tag_list, 19);
        sViewsWithIds.put(R.id.tv_content, 20);
        sViewsWithIds.put(R.id.lin_tip, 21);
        sViewsWithIds.put(R.id.edt_content, 22);
        sViewsWithIds.put(R.id.lin_count, 23);
        sViewsWithIds.put(R.id.edt_count, 24);
        sViewsWithIds.put(R.id.ck_choice, 25);
        sViewsWithIds.put(R.id.btn_confirm, 26);
        sViewsWithIds.put(R.id.button, 27);
    }

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public RatingDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover the root at index 0 and the 27 id entries above; the table's highest
        // slot, 27, must stay below this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private RatingDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super constructor's order, not slot order: btn_confirm (26) is
        // first and button (27) is passed as an ImageView, then the gradients in the order
        // disappointed 6, excellent 15, general 9 and satisfied 12, and the four option texts come
        // last as 7, 16, 10 and 13.
        super(bindingComponent, root, 0
                , (Button) bindings[26]
                , (ImageView) bindings[27]
                , (CheckBox) bindings[25]
                , (RelativeLayout) bindings[1]
                , (EditText) bindings[22]
                , (TextView) bindings[24]
                , (GradientIconView) bindings[6]
                , (GradientIconView) bindings[15]
                , (GradientIconView) bindings[9]
                , (GradientIconView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[21]
                , (MyTagView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root, and invalidateAll
        // asks for the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll and the executeBindings pass that follows it.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 makes hasPendingBindings true until the scheduled pass runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags; none of the 27 views is written from here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
