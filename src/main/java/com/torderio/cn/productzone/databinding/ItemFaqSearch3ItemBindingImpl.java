/*
 * Concrete FAQ search card binding with no variables to push into its views. The constructor maps
 * a 12-slot array, passes slots 1 to 11 to the base in a fixed order, clears the root card's tag
 * and calls invalidateAll, which sets the dirty word to 1 and requests a rebind. executeBindings
 * only resets that word to 0 under the lock. hasPendingBindings reports whether the word is
 * non-zero.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class ItemFaqSearch3ItemBindingImpl extends ItemFaqSearch3ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView rootCard;
    /**
     * Dirty word: -1 at construction, 1 after invalidateAll, 0 once executeBindings runs.
     */
    private long mDirtyFlags;

    static {
        // Every view slot from 1 to 11 is found by id. Slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.header_content, 2);
        sViewsWithIds.put(R.id.faq_my_specialist_photo, 3);
        sViewsWithIds.put(R.id.txt_faq_title, 4);
        sViewsWithIds.put(R.id.img_head_photo, 5);
        sViewsWithIds.put(R.id.layout_question, 6);
        sViewsWithIds.put(R.id.txt_question_name, 7);
        sViewsWithIds.put(R.id.faq_name_status, 8);
        sViewsWithIds.put(R.id.txt_question_time, 9);
        sViewsWithIds.put(R.id.txt_question_content, 10);
        sViewsWithIds.put(R.id.txt_faq_asw, 11);
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so the pass consists only of clearing the pending flag
        // under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public ItemFaqSearch3ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemFaqSearch3ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: slots 3, 8, 2, 5, 6, 1, 11, 4, 10, 7, 9. For example, slot 3
        // (faq_my_specialist_photo) becomes avatar, and slot 1 (layout_root) becomes the base's
        // infoLayout.
        super(bindingComponent, root, 0, (AvatarView) bindings[3], (TextView) bindings[8], (LinearLayout) bindings[2], (AvatarView) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Schedules the first pass right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed, so whatever was pending becomes 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}
