/*
 * Holds the views of a check-card layout: a RelativeLayout root plus 38 child views found by id.
 * The children are passed to UserProfileBinding in that superclass's parameter order. BR.article
 * is the only variable id it accepts, and the value is routed to setCheckCard. Its state is the
 * dirty-flag word: invalidateAll sets bit 0x2, hasPendingBindings reports whether any bit is set,
 * and executeBindings clears the word without writing to any view.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MarqueeTextView;

public class CheckCardBinding extends UserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every child view is found through this map. Only index 0 is absent, so mapBindings puts
        // the root there, giving 39 slots in all.
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.txt_username, 3);
        sViewsWithIds.put(R.id.txt_phone, 4);
        sViewsWithIds.put(R.id.layout_phone, 5);
        sViewsWithIds.put(R.id.btn_phone, 6);
        sViewsWithIds.put(R.id.btn_message, 7);
        sViewsWithIds.put(R.id.txt_check_datetime, 8);
        sViewsWithIds.put(R.id.txt_num, 9);
        sViewsWithIds.put(R.id.weight_lay_line, 10);
        sViewsWithIds.put(R.id.card_type_lay, 11);
        sViewsWithIds.put(R.id.txt_card_type, 12);
        sViewsWithIds.put(R.id.txt_check_datetime_2, 13);
        sViewsWithIds.put(R.id.v_sport_space, 14);
        sViewsWithIds.put(R.id.txt_content, 15);
        sViewsWithIds.put(R.id.layout_content, 16);
        sViewsWithIds.put(R.id.vegetable_content, 17);
        sViewsWithIds.put(R.id.ll_fruit, 18);
        sViewsWithIds.put(R.id.fruit_content, 19);
        sViewsWithIds.put(R.id.protein_content, 20);
        sViewsWithIds.put(R.id.staple_content, 21);
        sViewsWithIds.put(R.id.product_content, 22);
        sViewsWithIds.put(R.id.layout_card, 23);
        sViewsWithIds.put(R.id.layout_images, 24);
        sViewsWithIds.put(R.id.layout_weight, 25);
        sViewsWithIds.put(R.id.txt_weight, 26);
        sViewsWithIds.put(R.id.txt_height, 27);
        sViewsWithIds.put(R.id.txt_bmi, 28);
        sViewsWithIds.put(R.id.txt_status, 29);
        sViewsWithIds.put(R.id.img_cover, 30);
        sViewsWithIds.put(R.id.layout_bottom, 31);
        sViewsWithIds.put(R.id.tip_complete, 32);
        sViewsWithIds.put(R.id.btn_sub_question, 33);
        sViewsWithIds.put(R.id.btn_share, 34);
        sViewsWithIds.put(R.id.btn_comment, 35);
        sViewsWithIds.put(R.id.bottom_line_1, 36);
        sViewsWithIds.put(R.id.bottom_line_2, 37);
        sViewsWithIds.put(R.id.icon_card_tap, 38);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CheckCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private CheckCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the index order. For example,
        // bindings[36] comes first and is cast to RelativeLayout, while bindings[37] is a plain
        // View. If this list, the id map and the layout's view types disagree, creating the
        // binding fails with a ClassCastException. The 0 means no observer slots are reserved.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[36]
                , (View) bindings[37]
                , (TextView) bindings[35]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[34]
                , (TextView) bindings[33]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[19]
                , (ImageView) bindings[38]
                , (CircleImageView) bindings[2]
                , (RoundedImageView) bindings[30]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[25]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[32]
                , (TextView) bindings[28]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[27]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[29]
                , (MarqueeTextView) bindings[3]
                , (TextView) bindings[26]
                , (View) bindings[14]
                , (TextView) bindings[17]
                , (View) bindings[10]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared after capture. setRootTag then records this binding on the
        // root view so the binding can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.article == variableId) {
            // An object that is not a CheckCard fails this cast with a ClassCastException instead
            // of being rejected with false.
            setCheckCard((CheckCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckCard(@Nullable CheckCard CheckCard) {
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so a rebind only consumes the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Returns true from construction, when the flags start at all ones and then become 0x2, until
     * the first executeBindings zeroes them.
     */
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
                // Any nonzero value works here, because the flags are only tested against zero,
                // both in hasPendingBindings and as a whole.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to react to.
        return false;
    }
}
