/*
 * Binds a QuestionV2 to a question item: the constructor maps the layout's views into the fields
 * of ItemFaqV2Binding, and executeBindings writes the creation time formatted by
 * DateTimeUtils.formatTimeAgo into countText. State lives in mDirtyFlags: setQuestion sets bit
 * 0x1, invalidateAll sets it to 0x2, and executeBindings takes and clears the value under the
 * object lock before reading the question. setVariable is the untyped entry that routes
 * BR.question to setQuestion.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DateTimeUtils;

public class ItemFaqV2BindingImpl extends ItemFaqV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 10 of the 11-element bindings array come from this table; slot 0 is cast to
        // the root LinearLayout and slot 1 to countText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_old_question, 2);
        sViewsWithIds.put(R.id.layout_root, 3);
        sViewsWithIds.put(R.id.img_avatar, 4);
        sViewsWithIds.put(R.id.img_head_photo, 5);
        sViewsWithIds.put(R.id.layout_question, 6);
        sViewsWithIds.put(R.id.txt_question_name, 7);
        sViewsWithIds.put(R.id.faq_name_status, 8);
        sViewsWithIds.put(R.id.txt_question_content, 9);
        sViewsWithIds.put(R.id.img_tips, 10);
    }

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Starts with every bit set, then replaced by 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemFaqV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 sizes the array for slots 0 through 10.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemFaqV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must point to a view of the cast type, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[8],
                (com.torderio.cn.productzone.ui.widget.AvatarView) bindings[4],
                (com.torderio.cn.productzone.ui.widget.CircleImageView) bindings[5],
                (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[1]);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the tags mapBindings read on the root and on countText, the view executeBindings
        // writes.
        this.contentLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no question set, the text is formatted from 0L.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.question:
                setQuestion((com.torderio.cn.productzone.model.faqv2.QuestionV2) variable);
                break;
            default:
                // Unknown ids return false so the caller can tell the variable was not accepted.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 marks the question as changed. BR.question matches the id setVariable routes here.
     */
    public void setQuestion(@Nullable com.torderio.cn.productzone.model.faqv2.QuestionV2 Question) {
        this.question = Question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        // Listeners hear of the change before the rebind is scheduled; the text changes only when
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked block keeps a concurrent setQuestion from having
            // its bit cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torderio.cn.productzone.model.faqv2.QuestionV2 question = this.question;

        java.lang.String questionCreatedDateText = null;

        // Either source of change passes; after invalidateAll, 0x2 & 0x3 = 2, so the text is
        // rebuilt even with a null question.
        if ((dirtyFlags & 0x3L) != 0) {
            questionCreatedDateText = DateTimeUtils.formatTimeAgo(question != null ? question.getCreatedDate() : 0L);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, questionCreatedDateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, harmless because 0x2 alone passes the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field id is handled, matching the field count 0 given to the super constructor.
        switch (localFieldId) {
        }
        return false;
    }

}
