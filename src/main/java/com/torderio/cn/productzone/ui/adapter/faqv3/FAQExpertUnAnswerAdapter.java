/*
 * Binds a list of questions into RecyclerView rows, one data-bound item layout per row. Each row
 * shows either the poster's name and avatar or an anonymous placeholder, depending on the
 * anonymity flag and on whether the current profile posted the question. The adapter's type then
 * decides whether the row shows the answer and follow-up views or the featured checkbox. Row taps
 * are passed to a FaqSearchListener by position, and name taps open the poster's home page.
 * Toggling the checkbox calls selectFaqTop, which sends the new featured state to the server. If
 * the call fails, selectFaqTop sets the checkbox back while mReverting is true, so the listener
 * does not send a second request.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.databinding.ItemFaqExpertUnAnswerBinding;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faqv2.FAQTopRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

/**
 * FAQ专家
 *
 */
public class FAQExpertUnAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference; a null list shows no rows.
     */
    private List<QuestionV2> mData;
    private Context mContext;
    /**
     * A value of 1 selects the answer and follow-up views; any other value shows the featured
     * checkbox instead.
     */
    private int type;
    /**
     * May be null, in which case the three row areas ignore taps.
     */
    private FaqSearchListener mFaqListItemListener;

    public FAQExpertUnAnswerAdapter(Context mContext, List<QuestionV2> mData, int type, FaqSearchListener faqListItemListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.type = type;
        // The profile is read once here and is not read again. Rows compare its customer id with
        // each question's createdBy.
        profileBean = MainApplication.getInstance().getProfile2();
        mFaqListItemListener = faqListItemListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_faq_expert_un_answer, viewGroup, false);
        return new BindingHolder(view);
    }

    /**
     * Keeps the label in step with the checked state: checked shows the cancel-featured text,
     * unchecked shows the set-featured text.
     */
    private void setCheckSelected(boolean isChecked, CheckBox ck_faq_top) {
        if (isChecked) {
            ck_faq_top.setText("取消精选");
        } else {
            ck_faq_top.setText("设为精选");
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This question is captured by the click listeners created below, so each listener acts on
        // the row it was bound for.
        QuestionV2 question = mData.get(position);
        BindingHolder bindingHolder = (BindingHolder) viewHolder;
        ItemFaqExpertUnAnswerBinding itemFaqBinding = (ItemFaqExpertUnAnswerBinding) bindingHolder.getBinding();
        bindingHolder.getBinding().setVariable(BR.question, mData.get(position));
        // With isAnonymous 2, the real name and avatar appear only when the current user is the
        // poster. Everyone else sees the default head image and an anonymous name. This needs a
        // non-null customer id in the profile.
        if (question.getIsAnonymous() == 2) {
            if (profileBean.getCustomerId().equals(question.getCreatedBy())) {
                itemFaqBinding.imageAvatar.setVisibility(View.GONE);
                itemFaqBinding.textTime.setVisibility(View.VISIBLE);
                itemFaqBinding.avatar.setVisibility(View.VISIBLE);
                itemFaqBinding.textName.setText(question.getNickName());
                // Listeners are set again on every bind because holders are recycled. Without
                // this, a reused row would keep the previous question's target.
                itemFaqBinding.textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("friend_id", question.getCreatedBy());
                        String nickname = question.getNickName();
                        if (!TextUtils.isEmpty(nickname)) {
                            bundle.putString("friend_nickname", nickname);
                        }
                        new ActivityNavigator(mContext).openUserHome(bundle);
                    }
                });
            } else {
                itemFaqBinding.imageAvatar.setVisibility(View.VISIBLE);
                itemFaqBinding.avatar.setVisibility(View.GONE);
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, itemFaqBinding.imageAvatar);
                itemFaqBinding.textTime.setVisibility(View.INVISIBLE);
                itemFaqBinding.textName.setText("匿名用户");
                // The empty listener replaces any listener left on a recycled holder, so tapping
                // an anonymous name opens nobody's home page.
                itemFaqBinding.textName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            // Rows that are not anonymous always show the poster's avatar view, with the time
            // hidden but still taking up space.
            itemFaqBinding.textName.setText(question.getNickName());
            itemFaqBinding.imageAvatar.setVisibility(View.GONE);
            itemFaqBinding.avatar.setVisibility(View.VISIBLE);
            itemFaqBinding.textTime.setVisibility(View.INVISIBLE);

            itemFaqBinding.textName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", question.getCreatedBy());
                    // The first resource's uri is passed as the avatar url only when the question
                    // has at least one resource.
                    if (question.getResources() != null && !question.getResources().isEmpty()) {
                        bundle.putString("friend_avatar_url", question.getResources().get(0).getUri());
                    }
                    if (!TextUtils.isEmpty(question.getNickName())) {
                        bundle.putString("friend_nickname", question.getNickName());
                    }
                    new ActivityNavigator(mContext).openUserHome(bundle);
                }
            });
        }

        // The more-image indicator appears whenever the question carries any resources.
        if (ListUtils.isEmpty(question.getResources())) {
            itemFaqBinding.imageMore.setVisibility(View.GONE);
        } else {
            itemFaqBinding.imageMore.setVisibility(View.VISIBLE);
        }
        // The avatar is requested for the poster in every branch, even when the avatar view has
        // just been hidden.
        itemFaqBinding.avatar.setCustomerID(question.getCreatedBy(), "80x80");
        String questionContent = question.getQuestionContent();
        // An empty question text hides the title view entirely instead of leaving a blank line.
        if (!StringUtils2.isEmpty((CharSequence) questionContent)) {
            itemFaqBinding.textTitle.setText(questionContent);
            itemFaqBinding.textTitle.setVisibility(View.VISIBLE);
        } else {
            itemFaqBinding.textTitle.setVisibility(View.GONE);
        }
        // Rows that may be answered here (isAnswer 1) show the answer view. Other rows show the
        // follow-up view only when isFollowAnswer is 1.
        if (type == 1) {
            if (question.getIsAnswer() == 1) {
                itemFaqBinding.textLikeCount.setVisibility(View.GONE);
                itemFaqBinding.textReply.setVisibility(View.VISIBLE);
                if (question.getCreatedBy().equals(profileBean.getCustomerId())) {
                } else {
                }

            } else {
                itemFaqBinding.textReply.setVisibility(View.GONE);
                // 允许跟进
                if (question.getIsFollowAnswer() == 1) {
                    itemFaqBinding.textLikeCount.setVisibility(View.VISIBLE);
                } else {
                    itemFaqBinding.textLikeCount.setVisibility(View.GONE);
                }
            }
        } else {
            itemFaqBinding.textLikeCount.setVisibility(View.GONE);
            itemFaqBinding.textReply.setVisibility(View.GONE);
            itemFaqBinding.checkLike.setVisibility(View.VISIBLE);
            // The listener is removed before setChecked so that restoring a recycled row's state
            // does not fire the previous row's listener and send a request.
            itemFaqBinding.checkLike.setOnCheckedChangeListener(null);
            itemFaqBinding.checkLike.setChecked(question.isIsSelected());
            if (question.isIsSelected()) {
                itemFaqBinding.checkLike.setText("取消精选");
            } else {
                itemFaqBinding.checkLike.setText("设为精选");
            }
        }

        // The listener is attached after the checked state has been applied, so only a user toggle
        // reaches it. It is attached for every type.
        itemFaqBinding.checkLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mReverting is true only during the revert in selectFaqTop's error handler. That
                // programmatic setChecked therefore starts no new request.
                if (mReverting) {
                    return;
                }
                // The request is sent and the label updated at once, so the row shows the new
                // state before the server replies.
                selectFaqTop(question, isChecked, itemFaqBinding.checkLike);
                setCheckSelected(isChecked, itemFaqBinding.checkLike);
            }
        });

        itemFaqBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFaqListItemListener != null) {
                    // The position passed is the one captured when this row was bound.
                    mFaqListItemListener.onItemDeleted(position);
                }
            }
        });

        itemFaqBinding.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemShown(position);
                }
            }
        });

        itemFaqBinding.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemClick(position);
                }
            }
        });

        // Applies the question variable set above right away, before the row is laid out.
        bindingHolder.getBinding().executePendingBindings();
    }

    private ProfileBean profileBean;

    /**
     * Guard flag shared by all rows; it stays true only for the span of one setChecked call.
     */
    private boolean mReverting;

    /**
     * Holds the item view together with the data binding created from it. onBindViewHolder casts
     * that binding to the expert item binding class.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        private View view;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }


    }

    /**
     * 设置或取消精选，失败时恢复选中状态
     */
    public void selectFaqTop(QuestionV2 question, boolean isCheck, final CheckBox ck_faq_top) {
        // A null question sends no request and leaves the checkbox as the user set it.
        if (question == null) {
            return;
        }
        FAQTopRequest request = new FAQTopRequest();
        // The request carries the state the user asked for: true to feature the question, false to
        // un-feature it.
        request.setSelected(isCheck);
        // Only failures are handled here. onNext and onCompleted do nothing, so a successful call
        // keeps the state already shown.
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().setTopAnswer(question.getId(), request), new ApiSubscriber<EmptyResponse>() {
            @Override
            public void onError(Throwable e) {
                // The toast names the action that failed: setting when isCheck was true,
                // cancelling when it was false.
                if (isCheck) {
                    new ToastHelper(mContext).showShortTextToast("设置精华失败");
                } else {
                    new ToastHelper(mContext).showShortTextToast("取消精华失败");
                }
                mReverting = true;
                ck_faq_top.setChecked(!isCheck);
                mReverting = false;
                // The label follows the reverted state. For example, a failed un-feature (isCheck
                // false) puts the box back to checked and restores the cancel-featured text.
                if (!isCheck) {
                    ck_faq_top.setText("取消精选");
                } else {
                    ck_faq_top.setText("设为精选");
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(EmptyResponse data) {
            }
        });
    }
}
