/*
 * Shows a list of QuestionV2 questions as item_my_list rows, each with the asker, the category or
 * expert, the answer status, the question text and its age. fillData reads the question at the row
 * position. It compares the creator with the profile captured in the constructor to decide whether
 * the asker is shown or replaced by an anonymous label. Row taps go to the listener passed to the
 * constructor, with the question tagged under R.layout.item_my_list. Taps on the asker name open
 * that user's home through ActivityNavigator. setIsfavor hides the status line, but only on rows
 * bound after it is called.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemMyListBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FaqMyAdapterv3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<QuestionV2> questions;
    Context mContext;
    View.OnClickListener clickListener;
    /**
     * When true, fillData hides the answer status text; the change takes effect only as rows are
     * rebound.
     */
    private boolean isfavor;
    /**
     * Fetched once when the adapter is built and reused for every row to tell whether the current
     * user asked the question.
     */
    private ProfileBean profileBean;


    public FaqMyAdapterv3(Context mContext, List<QuestionV2> questions, View.OnClickListener onClickListener) {
        this.questions = questions;
        this.mContext = mContext;
        this.clickListener = onClickListener;
        profileBean = MainApplication.getInstance().getProfile2();
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            ((BindingHolder) holder).fillData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_my_list, whatever the viewType.
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_list, parent, false));
    }

    public void setIsfavor(boolean favor) {
        isfavor = favor;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        ItemMyListBinding binding;

        public BindingHolder(View view) {
            super(view);
            this.view = view;
            binding = (ItemMyListBinding) DataBindingUtil.bind(view);

        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }

        public void fillData(int position) {

            final QuestionV2 item = questions.get(position);
            // A question with no expert user shows its category as #name# and tags the category id
            // on the text. With an expert, the expert avatar is loaded at 80x80 and the plain
            // category name is shown.
            if (StringUtils2.isEmpty(item.getExpertCategoryUserId())) {
                binding.avatarRight.setVisibility(View.GONE);
                binding.tvContent.setText("#" + item.getQuestionCategoryName() + "#");
                binding.tvContent.setTag(item.getQuestionCategoryId());
            } else {
                binding.avatarRight.setVisibility(View.VISIBLE);
                binding.avatarRight.setCustomerID(item.getExpertCategoryUserId(), "80x80");
                binding.tvContent.setText(item.getQuestionCategoryName());
            }

            // Hidden by default; it becomes visible only in the branch below where isAnonymous is
            // 2.
            binding.tvCount.setVisibility(View.INVISIBLE);
            // The asker is shown when isAnonymous is 1, or when the current user wrote the
            // question. For example, a question with isAnonymous 2 from someone else falls to the
            // anonymous branch, while the same question from the current user shows the nickname
            // and the count view. getCustomerId must be non-null here, or equals throws.
            if (item.getIsAnonymous() == 1 || profileBean.getCustomerId().equals(item.getCreatedBy())) {
                if (item.getIsAnonymous() == 2) {
                    binding.tvDate.setText("" + item.getNickName());
                    binding.tvCount.setVisibility(View.VISIBLE);
                } else {
                    binding.tvDate.setText(item.getNickName());
                }
                // userClick reads the QuestionV2 back from the untagged-key tag, so this setTag
                // must stay paired with that listener.
                binding.tvDate.setOnClickListener(userClick);
                binding.tvDate.setTag(item);
                binding.avatarLeft.setCustomerID(item.getCreatedBy(), "80x80");
            } else {//匿名
                // Anonymous rows show a fixed label, remove the name click, clear the avatar
                // customer id and load the default head photo.
                binding.tvDate.setText("匿名用户");
                binding.tvDate.setOnClickListener(null);
                binding.avatarLeft.setCustomerID("");
                binding.avatarLeft.loadDefaultImage(R.mipmap.ic_onlook_default_headphoto);

            }
            // The icon is shown only when isRead is exactly 1.
            if (item.getIsRead() == 1) {
                binding.imgIcon.setVisibility(View.VISIBLE);
            } else {
                binding.imgIcon.setVisibility(View.GONE);
            }

            if (item.getIsAnswer() == 1) {
                binding.tvName.setText(R.string.faq_isAnswer_status_1);
                binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                binding.tvName.setText(R.string.faq_isAnswer_status_2);
                binding.tvName.setTextColor(mContext.getResources().getColor(R.color.color_a498f5));
            }

            // The follow-up status replaces the text and colour set just above. Follow-answer
            // values 1 and 2 pick their own text and colour. Any other value falls back to the
            // answered or unanswered text, this time in the faq_item_status colours.
            if (item.getIsFollowAnswer() == 1) {
                binding.tvName.setText(R.string.faq_isFollowAnswer_status_1);
                binding.tvName.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_1));

            } else if (item.getIsFollowAnswer() == 2) {
                binding.tvName.setText(R.string.faq_isFollowAnswer_status_2);
                binding.tvName.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_2));

            } else {
                if (item.getIsAnswer() == 1) {
                    binding.tvName.setText(R.string.faq_isAnswer_status_1);
                    binding.tvName.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_1));

                } else {
                    binding.tvName.setText(R.string.faq_isAnswer_status_2);
                    binding.tvName.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_2));
                }
            }

            // In favourite mode the status line is removed from the layout rather than left blank.
            if (isfavor) {
                binding.tvName.setVisibility(View.GONE);
            } else {
                binding.tvName.setVisibility(View.VISIBLE);
            }

            binding.tvTitle.setText(item.getQuestionContent());
            // The creation date is shown as elapsed time rather than as a calendar date.
            binding.tvSubtitle.setText(DateTimeUtils.formatTimeAgo(item.getCreatedDate()));
            // The shared listener must read the question using the R.layout.item_my_list key.
            view.setOnClickListener(clickListener);
            view.setTag(R.layout.item_my_list, item);

            // A null resource list is treated the same as an empty one; the cover shows only when
            // the question has at least one resource.
            if (item.getResources() == null || item.getResources().size() == 0) {
                binding.imgCover.setVisibility(View.GONE);
            } else {
                binding.imgCover.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Rounds seconds up to whole minutes: 61 gives 1 plus 1 for the remainder, so 2.
         */
        public int getTime(int seconds) {
            int time = seconds / 60;
            int second = seconds % 60;
            if (second > 0) {
                time += 1;
            }
            return time;
        }


        /**
         * The view's tag is passed through String.valueOf, so a missing tag becomes the text
         * "null".
         */
        View.OnClickListener expertClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ActivityNavigator navigator = new ActivityNavigator(mContext);
                navigator.openFaqAnswerMain(String.valueOf(v.getTag()));
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        View.OnClickListener roomClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        //选择用户
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tag must be the QuestionV2 set in fillData. The asker id is always put as
                // friend_id, while friend_nickname is added only when the nickname is non-empty.
                QuestionV2 item = (QuestionV2) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("friend_id", item.getCreatedBy());
                String nickName = item.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    bundle.putString("friend_nickname", nickName);
                }
                ActivityNavigator mNav = new ActivityNavigator(mContext);

                mNav.openUserHome(bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }


}
