/*
 * Turns an ExpertsDetailResponse into text for the expert answer page. setExperts, called directly
 * or through setVariable, stores the response, ORs 1 into mDirtyFlags and requests a rebind;
 * invalidateAll sets the flags to 2. executeBindings copies and clears the flags under the lock.
 * If either bit is set, it reads the response and its ExpertBean, builds count and rate strings,
 * and writes them to the avatar and eight text views. A null at either level falls back to zero
 * counts and null text instead of failing.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv3.ExpertBean;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.ui.widget.ArticleScrollView;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class FaqAnswerMainLayoutBindingImpl extends FaqAnswerMainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 28 are found by view id; slots 0 to 9 are not listed here and are found
        // through their layout tags, and every slot must stay below the count of 29 given to
        // mapBindings.
        sViewsWithIds.put(R.id.status_view, 10);
        sViewsWithIds.put(R.id.layout_action_bar, 11);
        sViewsWithIds.put(R.id.img_back, 12);
        sViewsWithIds.put(R.id.img_share, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.ll, 15);
        sViewsWithIds.put(R.id.img_home, 16);
        sViewsWithIds.put(R.id.rel_qa, 17);
        sViewsWithIds.put(R.id.tv_qa, 18);
        sViewsWithIds.put(R.id.lin_view, 19);
        sViewsWithIds.put(R.id.btn_qa, 20);
        sViewsWithIds.put(R.id.tv_qa_tip, 21);
        sViewsWithIds.put(R.id.tv_qa_info, 22);
        sViewsWithIds.put(R.id.tv_earn_flower, 23);
        sViewsWithIds.put(R.id.lin_qa_evaluation_list, 24);
        sViewsWithIds.put(R.id.lin_qa_evaluation, 25);
        sViewsWithIds.put(R.id.lin_chosen_evaluation_list, 26);
        sViewsWithIds.put(R.id.lin_chosen_evaluation, 27);
        sViewsWithIds.put(R.id.space, 28);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 7; the bind pass writes the expert's describe string here.
     */
    @NonNull
    private final TextView qaReviewLabelText;
    /**
     * Slot 8; receives the rate count text.
     */
    @NonNull
    private final TextView qaReviewCountText;
    /**
     * Slot 9; receives the question count text.
     */
    @NonNull
    private final TextView chosenAnswerCountText;
    // bit 0: experts changed, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public FaqAnswerMainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, one slot for each mapped view from 0 to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FaqAnswerMainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor fixes which slot feeds which parameter; for example slot 20 becomes
        // button, slot 1 becomes tagText and slot 21 becomes commentCountText.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[20]
                , (android.widget.ImageView) bindings[12]
                , (AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.view.View) bindings[19]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[17]
                , (ArticleScrollView) bindings[14]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Resets the tags that mapBindings read on the tagged views before the first pass runs.
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qaReviewLabelText = (TextView) bindings[7];
        this.qaReviewLabelText.setTag(null);
        this.qaReviewCountText = (TextView) bindings[8];
        this.qaReviewCountText.setTag(null);
        this.chosenAnswerCountText = (TextView) bindings[9];
        this.chosenAnswerCountText.setTag(null);
        this.tagText.setTag(null);
        this.commentCountText.setTag(null);
        this.likeCountText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees every field assigned; it leaves the flags at 2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass, because the flags start at -1 and the constructor leaves
            // them at 2.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.data must match the id callers pass and the one notifyPropertyChanged reports in
        // setExperts. Any other id is reported as not handled.
        if (BR.data == variableId) {
            // Casting null is accepted, but a value of another type throws ClassCastException
            // here.
            setExperts((ExpertsDetailResponse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExperts(@Nullable ExpertsDetailResponse Experts) {
        // The field is written before the flag is set, so the pass this call triggers reads the
        // new response.
        this.experts = Experts;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports the change under BR.data, the same id that setVariable accepts.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 1 with 2; both values pass the mask of 3 in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setExperts call during this pass sets bit 1
        // again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpertsDetailResponse experts = this.experts;
        // praisePercent, questionNum and userId keep these defaults when the expert is null, so
        // the page shows a zero rate and count and a null avatar id.
        float praisePercent = 0.0F;
        String userId = null;
        // Mask 3 catches both a new response (1) and a full invalidate (2).
        long changedFlags = dirtyFlags & 3L;
        String describe;
        String nickName;
        String title;
        String questionNumText;
        String rateCountText;
        String questionCountText;
        String praiseRateText;

        if (changedFlags != 0L) {
            int questionNum = 0;
            ExpertBean expert;
            int rateCount;
            int questionCount;
            // With a null response the counts are 0, so for example the rate count text ends in 0
            // followed by the fixed suffix.
            if (experts != null) {
                expert = experts.getExpert();
                rateCount = experts.getRateCount();
                questionCount = experts.getQuestionCount();
            } else {
                expert = null;
                rateCount = 0;
                questionCount = 0;
            }
            // With a null expert the nick name, title and describe stay null, and they are written
            // to the views as null.
            if (expert != null) {
                nickName = expert.getNickName();
                questionNum = expert.getQuestionNum();
                title = expert.getTitle();
                praisePercent = expert.getPraisePercent();
                describe = expert.getDescribe();
                userId = expert.getUserId();
            } else {
                nickName = null;
                title = null;
                describe = null;
            }
            // Each count string is a fixed prefix, the number and a fixed suffix; rateCount 12
            // gives the prefix, then 12, then the suffix.
            String rateCountPrefix = "\u95ee\u7b54\u8bc4\u4ef7\uff08" + rateCount;
            String questionCountPrefix = "\u7cbe\u9009\u95ee\u7b54\uff08" + questionCount;
            questionNumText = "\u95ee\u7b54\u6570:" + questionNum;
            rateCountText = rateCountPrefix + "\uff09";
            questionCountText = questionCountPrefix + "\uff09";
            // praisePercent is treated as a fraction: 0.875 * 100 = 87.5, and the int cast gives
            // 87, so the text ends in 87%; the cast truncates, so 0.999 gives 99.
            String praiseRatePrefix = "\u597d\u8bc4\u7387:" + (int) (praisePercent * 100.0F);
            praiseRateText = praiseRatePrefix + "%";
        } else {
            // With no dirty bit the block below writes nothing, so these nulls never reach a view.
            questionNumText = null;
            nickName = null;
            rateCountText = null;
            questionCountText = null;
            title = null;
            praiseRateText = null;
            describe = null;
        }

        if (changedFlags != 0L) {
            // The avatar gets the expert's user id and nick name; both are null when the expert is
            // absent.
            this.avatar.setCustomerID(userId);
            this.avatar.setUsername(nickName);
            TextViewBindingAdapter.setText(this.qaReviewLabelText, describe);
            TextViewBindingAdapter.setText(this.qaReviewCountText, rateCountText);
            TextViewBindingAdapter.setText(this.chosenAnswerCountText, questionCountText);
            // The nick name goes to both tagText and titleText, dateText gets the expert's title,
            // likeCountText the praise rate and commentCountText the question number.
            TextViewBindingAdapter.setText(this.tagText, nickName);
            TextViewBindingAdapter.setText(this.commentCountText, questionNumText);
            TextViewBindingAdapter.setText(this.likeCountText, praiseRateText);
            TextViewBindingAdapter.setText(this.dateText, title);
            TextViewBindingAdapter.setText(this.titleText, nickName);
        }
    }

}
