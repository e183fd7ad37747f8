/*
 * Shows two counts from an ExpertsDetailResponse as labels in an expert QA layout.
 * setExpertDetail, which setVariable also reaches for BR.data, stores the response in the
 * inherited expertsDetail field, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2
 * instead. executeBindings copies and clears the flags under the lock, builds both label strings
 * from the rate count and the question count, and writes them to the TextViews in slots 1 and 2.
 * All other mapped views are only handed to the ExpertDetailBinding constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;

public class ExpertQaBinding extends ExpertDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludeData = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Slots 1 and 2 have no entry here and are found by their binding tags. These ids fill
        // slots 3 to 13 of the 14-slot array.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.rel_qa, 3);
        sViewIds.put(R.id.tv_qa, 4);
        sViewIds.put(R.id.lin_view, 5);
        sViewIds.put(R.id.btn_qa, 6);
        sViewIds.put(R.id.tv_qa_tip, 7);
        sViewIds.put(R.id.tv_qa_info, 8);
        sViewIds.put(R.id.tv_earn_flower, 9);
        sViewIds.put(R.id.lin_qa_evaluation_list, 10);
        sViewIds.put(R.id.lin_qa_evaluation, 11);
        sViewIds.put(R.id.lin_chosen_evaluation_list, 12);
        sViewIds.put(R.id.lin_chosen_evaluation, 13);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags;

    public ExpertQaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludeData, sViewIds));
    }

    private ExpertQaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[10]
                , (View) bindings[5]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because the mask 3 in executeBindings covers both bit 1 (new
            // data) and bit 2 (full invalidation).
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.data == variableId) {
            this.setExpertDetail((ExpertsDetailResponse) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setExpertDetail(@Nullable ExpertsDetailResponse expertDetail) {
        this.expertsDetail = expertDetail;

        synchronized (this) {
            // OR keeps bit 2 set if a full invalidation is still waiting.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setExpertDetail call made during
        // the pass therefore sets bit 1 again and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int chosenQuestionCount = 0;
        int rateCount = 0;
        // The field is read once into a local, so both counts come from the same object.
        ExpertsDetailResponse expertDetail = this.expertsDetail;
        String rateText = null;
        String chosenText = null;

        if ((dirtyFlags & 3L) != 0L) {
            // A null detail leaves both counts at 0, so each label is still written and ends in 0
            // followed by the closing bracket.
            if (expertDetail != null) {
                rateCount = expertDetail.getRateCount();
                chosenQuestionCount = expertDetail.getQuestionCount();
            }

            // Each label is a fixed prefix, then the count, then a full-width closing bracket. For
            // example, getQuestionCount returning 12 gives the prefix, then 12, then the bracket.
            chosenText = "精选问答（" + chosenQuestionCount;
            chosenText = chosenText + "）";
            rateText = "问答评价（" + rateCount;
            rateText = rateText + "）";
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Slot 1 receives the rate label and slot 2 receives the chosen-question label.
            TextViewBindingAdapter.setText(this.mboundView1, rateText);
            TextViewBindingAdapter.setText(this.mboundView2, chosenText);
        }
    }
}
