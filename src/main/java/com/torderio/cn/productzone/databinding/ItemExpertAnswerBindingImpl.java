/*
 * Binds a question list item: eight views are found by id and handed to ItemExpertAnswerBinding,
 * and the only data written is the question content, which goes into the content text view.
 * setQuestion, reached through setVariable with BR.data, stores the question and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * refreshes the content view when either bit is set.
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
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class ItemExpertAnswerBindingImpl extends ItemExpertAnswerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.container, 3);
        // Slots 4 and 5 (layout_img and divider) go to the base constructor but are kept in no
        // field there. Slot 0 is the root, so the array size is 9.
        sViewsWithIds.put(R.id.layout_img, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.time, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemExpertAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemExpertAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2, which is inside the 0x3 mask, so the
        // first executeBindings fills the content view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all flags with 0x2, dropping a pending 0x1. Both bits are inside the 0x3
            // mask, so the content view is still rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled, and any other id returns false. A value that is neither null
        // nor a QuestionV2 makes the cast throw ClassCastException.
        if (BR.data == variableId) {
            setQuestion((QuestionV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestion(@Nullable QuestionV2 question) {
        this.mQuestion = question;
        synchronized(this) {
            // OR keeps a pending invalidate bit 0x2 set alongside the question bit 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the question bit 0x1 and the invalidate bit 0x2. For example, flags 0x2
        // after construction still give a nonzero result here.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null question sets the content text to null. Title, time, avatar and image are not
            // written here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, mQuestion == null ? null : mQuestion.getQuestionContent());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
