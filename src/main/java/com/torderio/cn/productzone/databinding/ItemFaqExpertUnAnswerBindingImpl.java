/*
 * Builds the question-row binding from an inflated root. It maps the root and seventeen id'd views
 * into an eighteen-slot array, hands slots 1 to 17 to the base constructor, and schedules a first
 * pass. A question arrives through setVariable or setQuestion, which store it, set a dirty bit and
 * request a rebind. executeBindings then takes and clears the bits. That pass sets no view, so the
 * question affects only the pending state and what getQuestion returns.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public class ItemFaqExpertUnAnswerBindingImpl extends ItemFaqExpertUnAnswerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot the private constructor reads. Slot 0 is reserved for the
        // root, so numbering starts at 1, and the highest slot, 17, fixes the array size at 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_name, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.check_like, 3);
        sViewsWithIds.put(R.id.text_time, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.image_avatar, 6);
        sViewsWithIds.put(R.id.image_more, 7);
        sViewsWithIds.put(R.id.layout_root, 8);
        sViewsWithIds.put(R.id.layout_left, 9);
        sViewsWithIds.put(R.id.layout_content, 10);
        sViewsWithIds.put(R.id.layout_right, 11);
        sViewsWithIds.put(R.id.image_message, 12);
        sViewsWithIds.put(R.id.text_message_count, 13);
        sViewsWithIds.put(R.id.text_reply, 14);
        sViewsWithIds.put(R.id.text_like_count, 15);
        sViewsWithIds.put(R.id.text_view_count, 16);
        sViewsWithIds.put(R.id.text_add_question, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private QuestionV2 mQuestion;

    public ItemFaqExpertUnAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemFaqExpertUnAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[4]
            , (AvatarView) bindings[5]
            , (CircleImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (View) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        // Slot 0 holds the root itself, so the layout's root must be a LinearLayout or this cast
        // throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is assigned, so the pass it schedules sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so it replaces any earlier bits, including the
            // all-ones initial value, with 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After construction this holds 0x2 until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.question is accepted; any other id returns false and changes nothing. A value of
        // the wrong type throws ClassCastException in the cast, while null is passed on.
        if (BR.question == variableId) {
            setQuestion((QuestionV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestion(@Nullable QuestionV2 question) {
        // The value goes to mQuestion, not the inherited question field. It is stored before the
        // dirty bit is set, so a pass started by requestRebind reads the new value.
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }
    @Nullable
    public QuestionV2 getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change. No observable fields are registered, since super
        // received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the same lock the setters use, so a bit set after
            // this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
