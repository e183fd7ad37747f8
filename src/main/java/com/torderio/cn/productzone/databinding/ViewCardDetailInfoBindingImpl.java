/*
 * Maps the card detail layout into 21 slots and forwards them, with the root, to the base binding;
 * the root RelativeLayout is also kept here. The dirty-flag handling is minimal: the constructor
 * and invalidateAll set bit 1, hasPendingBindings reports any nonzero value, and executeBindings
 * clears the flags without touching a view. setVariable accepts any id.
 */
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
 * Hands the root and 20 id views to ViewCardDetailInfoBinding. There are no variables, so every view's
 * content must be set from outside.
 */
public class ViewCardDetailInfoBindingImpl extends ViewCardDetailInfoBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids; values are indexes into the array mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers do not follow ViewCardDetailInfoBinding's parameter order. The constructor maps
        // each slot to its parameter explicitly.
        sViewsWithIds.put(R.id.layout_header, 1);
        // Example: img_avatar_createuser lands in slot 2 and is cast to CircleImageView as the
        // fourth view argument of the base constructor.
        sViewsWithIds.put(R.id.img_avatar_createuser, 2);
        sViewsWithIds.put(R.id.txt_username, 3);
        sViewsWithIds.put(R.id.txt_phone, 4);
        sViewsWithIds.put(R.id.layout_phone, 5);
        sViewsWithIds.put(R.id.btn_phone, 6);
        sViewsWithIds.put(R.id.btn_message, 7);
        sViewsWithIds.put(R.id.txt_check_datetime, 8);
        sViewsWithIds.put(R.id.txt_content, 9);
        sViewsWithIds.put(R.id.layout_content, 10);
        sViewsWithIds.put(R.id.vegetable_content, 11);
        sViewsWithIds.put(R.id.fruit_content, 12);
        sViewsWithIds.put(R.id.protein_content, 13);
        sViewsWithIds.put(R.id.staple_content, 14);
        sViewsWithIds.put(R.id.product_content, 15);
        sViewsWithIds.put(R.id.layout_card, 16);
        sViewsWithIds.put(R.id.layout_images, 17);
        sViewsWithIds.put(R.id.tv_comment_again, 18);
        sViewsWithIds.put(R.id.view_line_comment_teacher, 19);
        // imgCard takes slot 20, the highest index, which is why the array size passed to
        // mapBindings is 21.
        sViewsWithIds.put(R.id.imgCard, 20);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // status
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: maps the views under root, then delegates to the private constructor
     * with the resulting array.
     */
    public ViewCardDetailInfoBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 21 covers slot 0 for the root plus ids 1 to 20; a smaller count would leave no room for
        // imgCard's index.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ViewCardDetailInfoBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view class the layout declares for that id, or construction
        // throws ClassCastException. Changing a widget type in the layout requires changing its
        // cast here.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[6],
                (android.widget.TextView) bindings[12],
                (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[2],
                (android.widget.ImageView) bindings[20],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[4],
                (com.torderio.cn.productzone.ui.widget.MarqueeTextView) bindings[3],
                (android.widget.TextView) bindings[11],
                (android.view.View) bindings[19]);
        // Slot 0 holds the layout's root view; it is kept privately and not passed to the base
        // class.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 1 and requests a pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, including ones this layout does not declare, and stores
        // nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass; afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
