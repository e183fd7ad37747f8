/*
 * Binds a FAQ search result card. setFaqSearchBean, or setVariable with BR.question, stores the
 * bean, sets dirty bit 0x1 and requests a rebind; invalidateAll replaces the dirty word with 0x2.
 * executeBindings takes and clears the word under the lock and, when either bit was set, formats
 * the bean's createdDate with DateTimeUtils.formatDateFromString into the text view in slot 1. The
 * constructor maps an 11-slot array, passes slots 1 to 10 to the superclass, keeps the root card
 * and the slot-1 text view, and schedules the first pass. Every read and write of the dirty word
 * happens inside synchronized(this).
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.BR;

public class ItemFaqSearchBindingImpl extends ItemFaqSearchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The array is created inline and filled by the static block below, covering slots 2 to 10.
     * Slot 1 is the bound date view and slot 0 is the root card.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_faq_title, 2);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_root, 3);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_avatar, 4);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.img_head_photo, 5);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.layout_question, 6);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_question_name, 7);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.faq_name_status, 8);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_question_content, 9);
        sViewsWithIds.put(com.torderio.cn.productzone.R.id.txt_faq_asw, 10);
    }

    @NonNull
    private final android.support.v7.widget.CardView mRoot;
    /**
     * The text view in slot 1, which is the only view executeBindings writes. The same view is
     * also passed to the superclass as its last argument.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemFaqSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 covers slots 0 to 10.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so a pending 0x1 is absorbed; 0x2 alone still passes the
            // 0x3 mask.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.question is accepted. For any other id the bean is left as it is and false is
        // returned.
        if (BR.question == variableId) {
            setFaqSearchBean((com.torderio.cn.productzone.model.search.FaqSearchBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The bean is stored and bit 0x1 set before requestRebind, so the scheduled pass reads the new
     * value. notifyPropertyChanged(BR.question) informs observers of BR.question.
     */
    public void setFaqSearchBean(@Nullable com.torderio.cn.productzone.model.search.FaqSearchBean FaqSearchBean) {
        this.mFaqSearchBean = FaqSearchBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the same lock setFaqSearchBean uses, so a bean set mid-pass leaves
        // a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0, so with a null bean the formatter receives the string "0" rather than a
        // null argument.
        long FaqSearchBeanCreatedDate = 0;
        java.lang.String FaqSearchBeanCreatedDateText = null;
        com.torderio.cn.productzone.model.search.FaqSearchBean FaqSearchBean = mFaqSearchBean;

        // Mask 0x3 matches either a new bean (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (FaqSearchBean != null) {
                    // read FaqSearchBean.createdDate
                    FaqSearchBeanCreatedDate = FaqSearchBean.getCreatedDate();
                }


                // read com.torderio.cn.productzone.util.DateTimeUtils.formatDateFromString(String.valueOf(FaqSearchBean.createdDate))
                FaqSearchBeanCreatedDateText = com.torderio.cn.productzone.util.DateTimeUtils.formatDateFromString(java.lang.String.valueOf(FaqSearchBeanCreatedDate));
        }
        // The date view is written only when a masked bit was pending; otherwise it keeps its
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, FaqSearchBeanCreatedDateText);
        }
    }

    private ItemFaqSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: slots 8, 4, 5, 6, 3, 10, 2, 9, 7, 1. The slot-5 view is cast to
        // CircleImageView and the slot-4 view to AvatarView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (com.torderio.cn.productzone.ui.widget.AvatarView) bindings[4]
                , (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Its tag is cleared once it is held in mboundView1.
        this.mboundView1.setTag(null);
        // The root card from slot 0 is captured and its tag cleared before the root is tagged with
        // this binding.
        mRoot = (android.support.v7.widget.CardView) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the date view is filled from a 0 createdDate even before a
        // bean is set.
        invalidateAll();
    }
}
