/*
 * Binds FAQ search results into RecyclerView rows through data binding. Each row's author area
 * takes one of three forms, chosen from the item's anonymity value and its creator compared with
 * the signed-in profile. The row then shows the category and the question and answer rendered from
 * HTML, and a row click reports its position to the listener. Two private helpers wrap occurrences
 * of mSearchKey in a coloured font tag, and can trim long text so the first match stays visible.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemFaqSearchBinding;
import com.torderio.cn.productzone.controller.faq.FaqItemClickListener;
import com.torderio.cn.productzone.viewmodel.faq.FaqFavouriteManager;
import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class FAQSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaqSearchBean> mData;

    private Context mContext;

    private FaqItemClickListener mFaqListItemListener;


    /**
     * Read by the highlight helpers; it stays null until setSearchKey is called.
     */
    private String mSearchKey;

    /**
     * Captured once when the adapter is constructed; the own-question branch compares every row's
     * creator with this profile's customer id.
     */
    private ProfileBean profileBean = MainApplication.getInstance().getProfile2();

    public FAQSearchAdapter(Context mContext, List<FaqSearchBean> mData, FaqItemClickListener faqListItemListener) {
        this.mContext = mContext;
        this.mData = mData;
        mFaqListItemListener = faqListItemListener;
    }

    public void setSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored and every row uses the same layout.
        int layoutRes = R.layout.item_faq_search;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new BindingHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final FaqSearchBean question = mData.get(position);

        BindingHolder viewHolder = (BindingHolder) holder;

        final ItemFaqSearchBinding itemFaqBinding = (ItemFaqSearchBinding) viewHolder.getBinding();
        // The whole item is also bound to the layout's tip variable; the explicit view settings
        // below handle what the binding does not.
        viewHolder.binding.setVariable(BR.tip, mData.get(position));
        // When getIsAnonymous() returns 1, the row shows the real avatar and nickname with a
        // profile link, like the own-question case but with mineFlag hidden.
        if (question.getIsAnonymous() == 1) {
            itemFaqBinding.defaultAvatar.setVisibility(View.GONE);
            itemFaqBinding.avatarView.setVisibility(View.VISIBLE);
            itemFaqBinding.mineFlag.setVisibility(View.INVISIBLE);
            itemFaqBinding.tvNickName.setText(question.getNickName());
            itemFaqBinding.tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click handler is bracketed by NBSEventTraceEngine enter and exit calls;
                    // keep the pair intact when editing handler bodies.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Bundle param = new Bundle();
                    // The profile bundle always carries friend_id, and friend_nickname only when
                    // the nickname is non-empty.
                    param.putString("friend_id", question.getCreatedBy());
                    String nickName = question.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        param.putString("friend_nickname", nickName);
                    }
                    new FaqFavouriteManager(mContext).openFriendProfile(param);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemFaqBinding.avatarView.setCustomerID(question.getCreatedBy(), "80x80");
        }
        // question是自己的提问
        else if (profileBean.getCustomerId().equals(question.getCreatedBy())) {
            itemFaqBinding.defaultAvatar.setVisibility(View.GONE);
            itemFaqBinding.avatarView.setVisibility(View.VISIBLE);
            itemFaqBinding.tvNickName.setText(question.getNickName());
            itemFaqBinding.mineFlag.setVisibility(View.VISIBLE);
            itemFaqBinding.tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Bundle param = new Bundle();
                    param.putString("friend_id", question.getCreatedBy());
                    String nickName = question.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        param.putString("friend_nickname", nickName);
                    }
                    new FaqFavouriteManager(mContext).openFriendProfile(param);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemFaqBinding.avatarView.setCustomerID(question.getCreatedBy(), "80x80");
        } else {
            // Rows are recycled, so this branch resets every visibility and replaces the click
            // listener with one that only traces; otherwise the previous row's profile link would
            // remain.
            itemFaqBinding.defaultAvatar.setVisibility(View.VISIBLE);
            itemFaqBinding.mineFlag.setVisibility(View.INVISIBLE);
            itemFaqBinding.avatarView.setVisibility(View.GONE);
            GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, itemFaqBinding.defaultAvatar);
            itemFaqBinding.tvNickName.setText("匿名用户");
            itemFaqBinding.tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        itemFaqBinding.tvCategory.setText(question.getCategoryName());

        String ques = question.getQuestionContent();
        // Question and answer are parsed as HTML, so markup in the stored text shows as styling
        // rather than raw tags.
        itemFaqBinding.tvQuestion.setText(Html.fromHtml(ques));
        String anser = question.getAnswerContent();
        itemFaqBinding.tvAnswer.setText(Html.fromHtml(anser));

        // The listener receives the position captured at bind time; a null listener makes the
        // click a no-op apart from tracing.
        itemFaqBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onFaqItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Forces the pending binding to apply now, so a recycled row does not briefly show the
        // previous item's values.
        viewHolder.binding.executePendingBindings();

    }

    /**
     * Returns the content as plain text when content or key is empty or the key is absent.
     * Otherwise it literally replaces every occurrence of key with the key wrapped in a font tag,
     * using the colour int from resources, and parses the result as HTML. For example, "how to
     * pay" with key "pay" becomes "how to <font color=N>pay</font>".
     */
    private Spanned getHighlighterFormat(String content, String key) {
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(key)
                || !content.contains(key)) {
            return new SpannedString(content);
        }

        String hightText = content.replace(key,
                "<font color=" + mContext.getResources().getColor(R.color.default_purple_color) + ">" + key + "</font>");
        Spanned spanned = Html.fromHtml(hightText);

        return spanned;
    }

    /**
     * Estimates how many characters fit in count lines of the view's measured width, using the
     * average character width. For example, a 600px view with count 2 gives 1200px, and 30
     * characters measuring 300px give 10px each, so 120 fit. If everything fits, the whole text is
     * highlighted. Otherwise the text is cut to start at the first key match, prefixed with "...".
     * The view must already be measured, because a zero width always takes the trimming branch.
     */
    private void getHeightLightContent(TextView contentView, String content, float count) {
        float mTextWidth = contentView.getPaint().measureText(content);
        int mContentView = contentView.getMeasuredWidth();
        float countWidth = mContentView * count ;
        float sigleTextWidth =  (1 * mTextWidth/content.length());
        int textCount = (int)(countWidth * 1f/ sigleTextWidth);

        if (textCount > content.length()) {

            contentView.setText(getHighlighterFormat(content, mSearchKey));
        } else {
            int position = content.indexOf(mSearchKey);
            if (position >= 0) {
                content = "..." + content.substring(position);
            }
            contentView.setText(getHighlighterFormat(content, mSearchKey));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Binds the generated binding to the inflated row once at creation; onBindViewHolder casts it
     * to ItemFaqSearchBinding, which holds while rows use item_faq_search.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            this.view = v;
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
