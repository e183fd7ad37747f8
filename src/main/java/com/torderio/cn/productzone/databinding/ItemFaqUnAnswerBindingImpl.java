/*
 * Shows a QuestionV2's creation time, formatted by DateTimeUtils.formatTimeAgo, in extraText, and
 * maps the inflated layout's views into the fields of ItemFaqUnAnswerBinding. The constructor
 * finds the views through mapBindings and the static id table, then calls invalidateAll so a first
 * pass runs. setQuestion, reached directly or through setVariable, stores the question and sets
 * bit 0x1 in mDirtyFlags, while invalidateAll sets 0x2. executeBindings later takes and clears the
 * flags and rebinds if either bit was set. Every method that touches mDirtyFlags does so inside
 * synchronized (this).
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.util.DateTimeUtils;

public class ItemFaqUnAnswerBindingImpl extends ItemFaqUnAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each listed view id its slot in the 25-element array from mapBindings; slots 2 to
        // 24 come from here, and the constructor's casts depend on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 2);
        sViewsWithIds.put(R.id.img_avatar, 3);
        sViewsWithIds.put(R.id.img_head_photo, 4);
        sViewsWithIds.put(R.id.layout_question, 5);
        sViewsWithIds.put(R.id.txt_question_name, 6);
        sViewsWithIds.put(R.id.faq_name_status, 7);
        sViewsWithIds.put(R.id.txt_question_content, 8);
        sViewsWithIds.put(R.id.img_tips, 9);
        sViewsWithIds.put(R.id.lay_un_answer, 10);
        sViewsWithIds.put(R.id.btn_throw, 11);
        sViewsWithIds.put(R.id.btn_move, 12);
        sViewsWithIds.put(R.id.btn_comment, 13);
        sViewsWithIds.put(R.id.lay_un_answer_2, 14);
        sViewsWithIds.put(R.id.btn_throw_2, 15);
        sViewsWithIds.put(R.id.rel_line2, 16);
        sViewsWithIds.put(R.id.btn_move_2, 17);
        sViewsWithIds.put(R.id.lay_sub_question, 18);
        sViewsWithIds.put(R.id.tip_complete, 19);
        sViewsWithIds.put(R.id.btn_sub_question, 20);
        sViewsWithIds.put(R.id.lay_throw, 21);
        sViewsWithIds.put(R.id.txt_throw_reason, 22);
        sViewsWithIds.put(R.id.line_throw_ver, 23);
        sViewsWithIds.put(R.id.btn_throw_comment, 24);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemFaqUnAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 sizes the bindings array for slots 0 through 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ItemFaqUnAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked; each cast must match the
        // view type at that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[7]
                , (AvatarView) bindings[3]
                , (CircleImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[21]
                , (android.support.constraint.ConstraintLayout) bindings[10]
                , (android.support.constraint.ConstraintLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[23]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[22]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Resets the view tags that mapBindings read while locating these views.
        this.rootLayout.setTag(null);
        this.extraText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Ensures the time text is bound even if setQuestion is never called; with a null question
        // it is formatted from 0L.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.question returns false, so the caller knows the variable was not
        // taken.
        boolean variableSet = true;
        // BR.question must match the id notifyPropertyChanged reports in setQuestion.
        if (BR.question == variableId) {
            setQuestion((QuestionV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestion(@Nullable QuestionV2 Question) {
        this.question = Question;
        synchronized (this) {
            // ORs in 0x1 rather than assigning, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        // Listeners are told first; requestRebind then schedules executeBindings instead of
        // updating the view now.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1, which does no harm because 2 alone passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter running during this pass
        // leaves a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionV2 question = this.question;
        java.lang.String questionFromQuestionCreatedDate = null;
        // 0x3 covers the question bit 0x1 and the invalidate bit 0x2; flags of 1, 2 or 3 all give
        // a nonzero result.
        long changedFlags = dirtyFlags & 0x3L;

        if (changedFlags != 0L) {
            // A null question falls back to 0L, so formatTimeAgo always receives a value.
            questionFromQuestionCreatedDate = DateTimeUtils.formatTimeAgo(question != null ? question.getCreatedDate() : 0L);
        }

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.extraText, questionFromQuestionCreatedDate);
        }
    }

}
