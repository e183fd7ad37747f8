/*
 * Binds a list of QuestionV2 items into RecyclerView rows inflated from item_faq_v2, each row held
 * by a data-binding holder. For each row it sets the question text and chooses between the asker's
 * avatar and a default head photo from getIsAnonymous and whether the asker is the signed-in
 * profile. It also shows a badge when the question has resources and marks one row with nameText.
 * That marker depends on state shared across binds: latestStartTime and findType are set from
 * outside, and showOldPosition is recorded by the first qualifying bind and cleared by
 * resetShowPosition. Row taps pass the position to the FaqSearchListener.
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
import com.torderio.cn.productzone.databinding.ItemFaqV2Binding;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FAQAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list reference is kept, not copied, so its changes show once the caller
     * notifies the adapter; null counts as zero rows.
     */
    private List<QuestionV2> mData;
    private Context mContext;

    /**
     * May be null; the row click checks it before use.
     */
    private FaqSearchListener mFaqListItemListener;

    /**
     * Read once in the constructor, so a profile change afterwards is not seen by this adapter.
     */
    private ProfileBean profileBean;

    float tvWidth;
    
    private long latestStartTime;// 记录上次分页的列表的最后时间
    /**
     * Default 2; the older-items marker can only be chosen while this is 2.
     */
    private int findType = 2;

    public FAQAdapterV2(Context context, List<QuestionV2> data, FaqSearchListener listener) {
        this.mContext = context;
        this.mData = data;
        this.mFaqListItemListener = listener;
        profileBean = MainApplication.getInstance().getProfile2();
        // Screen width less four margin_10, one margin_40 and one margin_15; with pixel values
        // 1080, 30, 120 and 45 this gives 1080 - 120 - 120 - 45 = 795.
        tvWidth = ScreenUtils.getScreenWidth(MainApplication.getInstance())
                - 4 * MainApplication.getInstance().getResources().getDimension(R.dimen.margin_10)
                - MainApplication.getInstance().getResources().getDimension(R.dimen.margin_40)
                - MainApplication.getInstance().getResources().getDimension(R.dimen.margin_15)
        ;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void onStop() {

    }

    public void onPause() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // position indexes mData directly, so the list must not shrink without a notify call.
        final QuestionV2 question = mData.get(position);

        final BindingHolder bindHolder = (BindingHolder) holder;
        ItemFaqV2Binding mBinding = (ItemFaqV2Binding) bindHolder.getBinding();
        bindHolder.binding.setVariable(BR.question, mData.get(position));

        String questionContent = question.getQuestionContent();
        mBinding.timeText.setText(questionContent);

        // Value 2 means anonymous; the check then splits on the creator, so askers still see their
        // own avatar and name while everyone else sees a placeholder. profileBean and its customer
        // id must be non-null here.
        if (question.getIsAnonymous() == 2) {
            if (profileBean.getCustomerId().equals(question.getCreatedBy())) {//是自己
                mBinding.userImage.setVisibility(View.GONE);
                mBinding.avatar.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.VISIBLE);
                mBinding.avatar.setCustomerID(question.getCreatedBy(), "80x80");
                mBinding.answerText.setText(question.getNickName());
                // Opens the creator's home page with friend_id, adding friend_nickname only when
                // the nickname is non-empty.
                mBinding.answerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Bundle b = new Bundle();
                        b.putString("friend_id", question.getCreatedBy());
                        String nickname = question.getNickName();
                        if (!TextUtils.isEmpty(nickname)) {
                            b.putString("friend_nickname", nickname);
                        }
                        new ActivityNavigator(mContext).openUserHome(b);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {//别人匿名
                mBinding.userImage.setVisibility(View.VISIBLE);
                mBinding.titleText.setVisibility(View.INVISIBLE);
                mBinding.avatar.setVisibility(View.GONE);
                // Loads the default head photo resource into userImage in place of the creator's
                // avatar.
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, mBinding.userImage);
                mBinding.answerText.setText("匿名用户");
                // A listener that does nothing but instrumentation replaces any earlier one, so a
                // recycled row no longer opens the previous row's user home.
                mBinding.answerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } else {

            // Non-anonymous path: titleText is INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            mBinding.avatar.setCustomerID(question.getCreatedBy(), "80x80");
            mBinding.answerText.setText(question.getNickName());

            mBinding.userImage.setVisibility(View.GONE);
            mBinding.avatar.setVisibility(View.VISIBLE);
            mBinding.titleText.setVisibility(View.INVISIBLE);
            mBinding.answerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle b = new Bundle();
                    b.putString("friend_id", question.getCreatedBy());
                    String nickname = question.getNickName();
                    if (!TextUtils.isEmpty(nickname)) {
                        b.putString("friend_nickname", nickname);
                    }
                    new ActivityNavigator(mContext).openUserHome(b);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Both null and empty resource lists hide the badge.
        if (question.getResources() == null || question.getResources().size() == 0) {
            mBinding.badgeImage.setVisibility(View.GONE);
        } else {
            mBinding.badgeImage.setVisibility(View.VISIBLE);
        }

        // Once a position is recorded, only that position shows nameText, so rebinding while
        // scrolling stays consistent. Otherwise the first bound row dated before latestStartTime,
        // with findType 2, claims it. Example: latestStartTime 1000 and rows dated 1500, 1200,
        // 900, 800 bound in order; position 2 (900) is recorded and shown, and position 3 then
        // hides.
        if (showOldPosition >= 0) {
            if (position == showOldPosition) {
                mBinding.nameText.setVisibility(View.VISIBLE);
            } else {
                mBinding.nameText.setVisibility(View.GONE);
            }
        } else {
            if (question.getCreatedDate() < latestStartTime && findType == 2) {
                mBinding.nameText.setVisibility(View.VISIBLE);
                showOldPosition = position;
            } else {
                mBinding.nameText.setVisibility(View.GONE);
            }
        }

        // Reinstalled on each bind; the listener hands on the position captured at bind time.
        bindHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Applies the bound variable now instead of on the next frame, so a recycled row does not
        // briefly show the old question.
        bindHolder.binding.executePendingBindings();
    }

    // 记录弹出提示的位置
    int showOldPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_v2, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Lets the next bind choose the marker again; rows already bound keep their visibility until
     * they are rebound.
     */
    public void resetShowPosition() {
        showOldPosition = -1;
    }

    /**
     * Binds the inflated view once at creation; the binding must be ItemFaqV2Binding for the cast
     * in onBindViewHolder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        private ViewDataBinding binding;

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

        /**
         * Sets the listener on the whole item view, replacing any earlier one.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

    public void setFindType(int type) {
        this.findType = type;
    }

    /**
     * Compared with getCreatedDate using a strict less-than, so both must use the same time units.
     */
    public void setLatestStartTime(long time) {
        latestStartTime = time;
    }
}
