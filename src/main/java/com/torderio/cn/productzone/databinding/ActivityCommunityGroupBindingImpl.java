/*
 * Concrete binding for a layout with 39 identified views plus the root, each given a fixed slot so
 * mapBindings can fill a 40-entry array in one pass. The private constructor casts each slot to
 * its widget type and passes the views to the parent in the parent's argument order, which does
 * not follow slot order. The presenter setter keeps nothing, so executeBindings only clears the
 * dirty word, while invalidateAll sets it to 2 and requests a rebind.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter;
import com.torderio.cn.productzone.ui.widget.AutoVerticalScrollTextView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public class ActivityCommunityGroupBindingImpl extends ActivityCommunityGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 sets every bit, so the binding reports pending work from construction onward.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers run from 1 to 39 without gaps, and slot 0 is the root, so the size passed
        // to mapBindings is 40. Adding a view means a new slot here, a larger size, and a matching
        // cast and parameter in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_tips, 1);
        sViewsWithIds.put(R.id.group_top_tips, 2);
        sViewsWithIds.put(R.id.top_header, 3);
        sViewsWithIds.put(R.id.item_3, 4);
        sViewsWithIds.put(R.id.item_3_avatar, 5);
        sViewsWithIds.put(R.id.item_3_name, 6);
        sViewsWithIds.put(R.id.item_3_content, 7);
        sViewsWithIds.put(R.id.item_2, 8);
        sViewsWithIds.put(R.id.item_2_avatar, 9);
        sViewsWithIds.put(R.id.item_2_name, 10);
        sViewsWithIds.put(R.id.item_2_content, 11);
        sViewsWithIds.put(R.id.item_1, 12);
        sViewsWithIds.put(R.id.item_1_avatar, 13);
        sViewsWithIds.put(R.id.item_1_name, 14);
        sViewsWithIds.put(R.id.item_1_content, 15);
        sViewsWithIds.put(R.id.customer_list, 16);
        sViewsWithIds.put(R.id.customer_count, 17);
        sViewsWithIds.put(R.id.knowledge, 18);
        sViewsWithIds.put(R.id.knowledge_count, 19);
        sViewsWithIds.put(R.id.knowledge_dot, 20);
        sViewsWithIds.put(R.id.action, 21);
        sViewsWithIds.put(R.id.action_count, 22);
        sViewsWithIds.put(R.id.unComment, 23);
        sViewsWithIds.put(R.id.unComment_count, 24);
        sViewsWithIds.put(R.id.today_en, 25);
        sViewsWithIds.put(R.id.today_join, 26);
        sViewsWithIds.put(R.id.today_join_count, 27);
        sViewsWithIds.put(R.id.today_weight, 28);
        sViewsWithIds.put(R.id.today_weight_count, 29);
        sViewsWithIds.put(R.id.today_check_card, 30);
        sViewsWithIds.put(R.id.today_check_card_count, 31);
        sViewsWithIds.put(R.id.total_en, 32);
        sViewsWithIds.put(R.id.total_join, 33);
        sViewsWithIds.put(R.id.total_join_count, 34);
        sViewsWithIds.put(R.id.total_weight, 35);
        sViewsWithIds.put(R.id.total_weight_count, 36);
        sViewsWithIds.put(R.id.total_check_card, 37);
        sViewsWithIds.put(R.id.total_check_card_count, 38);
        sViewsWithIds.put(R.id.total_check_card_count_more, 39);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCommunityGroupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 40 covers the root in slot 0 and the 39 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ActivityCommunityGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, the first argument is slot 21, mapped from R.id.action, and slot 22 follows it.
        // A wrong index would throw ClassCastException where the widget types differ, or silently
        // swap two views of the same type.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[16]
                , (AutoVerticalScrollTextView) bindings[2]
                , (LinearLayout) bindings[12]
                , (CircleImageView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[8]
                , (CircleImageView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[4]
                , (CircleImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[25]
                , (LinearLayout) bindings[26]
                , (TextView) bindings[27]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[29]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[37]
                , (TextView) bindings[38]
                , (TextView) bindings[39]
                , (TextView) bindings[32]
                , (LinearLayout) bindings[33]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[35]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[24]
        );
        // The root LinearLayout is slot 0; clearing its tag and calling setRootTag ties the root
        // to this binding before the first rebind is requested.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes the presenter without storing it, so setting it marks nothing dirty and schedules no
     * rebind.
     */
    @Override
    public void setDetail(@Nullable GroupHomePresenter detail) {
    }

    /**
     * Returns false because no observable is registered, which is consistent with the local field
     * count of 0 passed to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.data belongs to this layout. Any other id returns false so the caller
        // knows it was not taken.
        boolean variableSet = true;
        // A value of another type under BR.data fails the cast with ClassCastException, while null
        // passes the cast.
        if (BR.data == variableId) {
            setDetail((GroupHomePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the flags; hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is nonzero, so hasPendingBindings turns true; requestRebind then
            // schedules executeBindings, which resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
