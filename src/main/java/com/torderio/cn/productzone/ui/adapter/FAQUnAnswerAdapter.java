/*
 * Adapts a list of QuestionV2 entries to RecyclerView rows inflated from item_faq_un_answer, for
 * either of two list kinds chosen by the type passed to the constructor. Each bind first pushes
 * the question into the binding. It then picks avatar and name display from the anonymity flag and
 * from whether the signed-in user created the question, and toggles the attachment badge and
 * question text. Finally it shows either the type 1 layouts or the action layout with discard
 * details. Taps on several child views are forwarded to a FaqSearchListener with the position
 * captured at bind time. The signed-in profile is read once, when the adapter is built, and
 * compared with each row's creator.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemFaqUnAnswerBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FAQUnAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<QuestionV2> mData;
    /**
     * Optional. Every forwarding click handler checks it for null, so with no listener those taps
     * do nothing beyond the instrumentation calls.
     */
    private FaqSearchListener mFaqListItemListener;
    /**
     * Captured once in the constructor, so a later profile change is not seen until a new adapter
     * is built. It must be non-null and have a non-null customer id, because binding calls equals
     * on that id.
     */
    private ProfileBean profileBean;
    private int type; // 1： 未处理列表 ；2：垃圾箱列表

    /**
     * type selects the presentation in onBindViewHolder; any value other than 1 gets the action
     * layout and discard footer.
     */
    public FAQUnAnswerAdapter(Context mContext, List<QuestionV2> mData,int type, FaqSearchListener faqlistlistener) {
        this.mContext = mContext;
        this.mData = mData;
        this.type=type;
        profileBean = MainApplication.getInstance().getProfile2();
        mFaqListItemListener = faqlistlistener;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QuestionV2 mBean = mData.get(position);

        BindingHolder bindingHolder = (BindingHolder) holder;
        final ItemFaqUnAnswerBinding binding = (ItemFaqUnAnswerBinding) bindingHolder.getBinding();
        bindingHolder.binding.setVariable(BR.question, mData.get(position));
        // With anonymity value 2, only the creator sees the real nickname, custom avatar and share
        // text, and tapping the name opens their user home. Everyone else sees the default head
        // photo and a fixed anonymous-user label. Their name listener does nothing beyond
        // instrumentation, but it still replaces any listener left on a recycled view.
        if (mBean.getIsAnonymous()==2){
            if (profileBean.getCustomerId().equals(mBean.getCreatedBy())){

                binding.circleAvatar.setVisibility(View.GONE);
                binding.shareText.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.VISIBLE);
                binding.statusText.setText(mBean.getNickName());
                binding.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Bundle bundle = new Bundle();
                        // friend_id is always set and the nickname only when non-empty. No avatar
                        // URL is passed in this branch.
                        bundle.putString("friend_id", mBean.getCreatedBy());
                        String nickName = mBean.getNickName();
                        if (!TextUtils.isEmpty(nickName)) {
                            bundle.putString("friend_nickname", nickName);
                        }
                        new ActivityNavigator(mContext).openUserHome(bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }else {
                binding.circleAvatar.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, binding.circleAvatar);
                binding.shareText.setVisibility(View.INVISIBLE);
                binding.statusText.setText("匿名用户");
                binding.statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }


        }else {
            // Any other anonymity value shows the nickname and custom avatar to every user, with
            // the share text hidden. Tapping the name opens that user's home with id, avatar URL
            // and, when non-empty, the nickname.
            binding.statusText.setText(mBean.getNickName());
            binding.circleAvatar.setVisibility(View.GONE);
            binding.avatarView.setVisibility(View.VISIBLE);
            binding.shareText.setVisibility(View.INVISIBLE);
            binding.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", mBean.getCreatedBy());
                    bundle.putString("friend_avatar_url", mBean.getUrl());
                    if (!TextUtils.isEmpty(mBean.getNickName())) {
                        bundle.putString("friend_nickname", mBean.getNickName());
                    }

                    new ActivityNavigator(mContext).openUserHome(bundle);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The badge follows whether the resource list is empty, as judged by ListUtils.isEmpty.
        if (ListUtils.isEmpty(mBean.getResources())) {
            binding.badgeImage.setVisibility(View.GONE);
        } else {
            binding.badgeImage.setVisibility(View.VISIBLE);
        }

        // Set on every row whichever branch ran, even when the avatar view is hidden, using the
        // fixed size string 80x80.
        binding.avatarView.setCustomerID(mBean.getCreatedBy(), "80x80");
        String unAnswerTitle=mBean.getQuestionContent();

        // Question text is hidden when empty. The explicit cast makes the call use the
        // CharSequence parameter type.
        if (!StringUtils2.isEmpty((CharSequence) unAnswerTitle)) {

            binding.countText.setText(unAnswerTitle);
            binding.countText.setVisibility(View.VISIBLE);
        } else {
            binding.countText.setVisibility(View.GONE);
        }
        // For type 1, rows that may be answered here (isAnswer 1) show the bottom layout to other
        // users and the content layout to the creator. Other rows show only the top layout, and
        // only when the follow-answer state is 1. Any other type hides all three layouts and shows the action
        // layout. getCreatedBy() must not be null here.
        if (type==1){
            if (mBean.getIsAnswer()==1){
                binding.topLayout.setVisibility(View.GONE);
                if (mBean.getCreatedBy().equals(profileBean.getCustomerId())){
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                }

            }else {
                binding.bottomLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                if (mBean.getIsFollowAnswer()==1){
                    binding.topLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.topLayout.setVisibility(View.GONE);
                }
            }
            binding.actionLayout.setVisibility(View.GONE);

        }else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            // In the non-type-1 list, the like text and its divider are hidden when isOldData is 2
            // or when the signed-in user created the question. For example, another user's
            // question with isOldData 1 keeps both visible. getCreatedBy() must be non-null here
            // as well.
            if (mBean.getIsOldData()==2||mBean.getCreatedBy().equals(profileBean.getCustomerId())){
                binding.likeText.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }else {
                binding.likeText.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
            }
            // The footer reads nickname:reason. String.format writes null for a missing value, so
            // a question with no discard reason shows, for example, name:null.
            String footerText = String.format("%s:%s", mBean.getDiscardUserNickname(), mBean.getDiscardReason());
            binding.footerText.setText(footerText);
        }

        // Each handler below passes the position captured at this bind, which is an index into
        // mData only until the list changes and the row is rebound. tagText and nameText call
        // onItemSelected, replyText and dateText call onItemHidden, titleText and likeText call
        // onItemDeleted, contentText calls onItemShown, and layoutTag calls onItemClick.
        binding.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemSelected(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemHidden(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemSelected(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemHidden(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemDeleted(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemDeleted(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemDeleted(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // contentText is the only view that reports onItemShown. It is wired on every row even
        // when its container is hidden.
        binding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemShown(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // layoutTag reports the generic onItemClick and, like the others, does so only when a
        // listener was supplied.
        binding.layoutTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Applies the question variable now, so the row draws this item's bound data before the
        // next layout pass.
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_faq_un_answer; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_un_answer, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Holder with the same shape as in the other adapters: the binding is made once from the
     * inflated view, and setOnClickListener attaches to the row root.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private View mView;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            mView = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mView.setOnClickListener(onClickListener);
        }
    }

}
