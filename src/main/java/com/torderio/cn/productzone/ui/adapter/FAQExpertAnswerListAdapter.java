/*
 * Shows QuestionV2 items in RecyclerView rows inflated from item_expert_answer. Each row binds the
 * question as the data variable, gets its avatar and display name from AnonymousNameUtils, and
 * shows an image marker when the question has resources. Tapping the content opens the comment
 * screen for the question id. Tapping the avatar opens the asker's home page unless the question's
 * anonymous value is 2.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemExpertAnswerBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FAQExpertAnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A public list shared with the caller by reference; null counts as zero rows.
     */
    public List<QuestionV2> questions;


    private Context mContext;

    private OnItemClickListener mItemClickListener;
    
    private AnonymousNameUtils faqUtils = new AnonymousNameUtils();

    public FAQExpertAnswerListAdapter(Context context, List<QuestionV2> questions) {
        this.mContext = context;

        this.questions = questions;


    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindHolder = (BindingHolder) holder;
        ItemExpertAnswerBinding mBinding = (ItemExpertAnswerBinding) bindHolder.getBinding();
        final QuestionV2 questionsBean = questions.get(position);
        // A null entry skips all per-row setup.
        if (questionsBean != null) {
            mBinding.setVariable(BR.data, questionsBean);

            // The helper decides from the question and creator id which avatar to load.
            faqUtils.loadQuestionAvatar(mBinding.avatar, questionsBean, questionsBean.getCreatedBy());

            // The display name comes from the same helper, so anonymous questions get its
            // substitute name.
            mBinding.time.setText(faqUtils.getAnonymousNickName(questionsBean));

            // The image shows only for a non-null, non-empty resource list.
            if (null != questionsBean.getResources() && questionsBean.getResources().size() > 0) {
                mBinding.image.setVisibility(View.VISIBLE);
            } else {
                mBinding.image.setVisibility(View.GONE);
            }

            mBinding.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The id becomes a string by concatenation before it is passed to the
                    // navigator.
                    new ActivityNavigator(mContext).openFaqComment(questionsBean.getId() + "");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            mBinding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // 问题是匿名的
                    if (2 == questionsBean.getIsAnonymous()) {
                        // The exit call must run before the early return so every enter call is
                        // matched.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }


                    // Starts UserHomeActivity directly, passing id, avatar url and nickname; the
                    // nickname goes in even when empty.
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", questionsBean.getCreatedBy());
                    bundle.putString("friend_avatar_url", questionsBean.getAvatarUrl());
                    bundle.putString("friend_nickname", questionsBean.getNickName());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Applies the data variable immediately so a recycled row does not briefly show the
        // previous question.
        bindHolder.binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_answer, parent, false);
        return new BindingHolder(v);
    }
    

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds the inflated view once; the binding must be ItemExpertAnswerBinding for the cast in
     * onBindViewHolder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
