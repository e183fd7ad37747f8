/*
 * Binds FAQ search results into RecyclerView rows. Each row shows a category or expert label, the
 * poster or an anonymous placeholder, and the question and answer text parsed as HTML. Taps on the
 * info area go to a FaqSearchListener by position. A search key set through setSearchKey is read
 * by two private helpers: one trims text so the key falls in the visible lines, and one wraps each
 * match in a coloured font tag.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemFaqSearch3ItemBinding;
import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.util.StringUtils2;

import java.util.List;

public class FAQSearchAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaqSearchBean> mData;
    private Context mContext;
    /**
     * Null until setSearchKey is called.
     */
    private String mSearchKey;
    private FaqSearchListener mFaqListItemListener;

    /**
     * Read when the adapter is created; the poster check below compares its customer id with each
     * result's createdBy.
     */
    private ProfileBean profileBean = MainApplication.getInstance().getProfile2();

    public FAQSearchAdapterV3(Context mContext, List<FaqSearchBean> mData, FaqSearchListener faqListItemListener) {
        this.mContext = mContext;
        this.mData = mData;
        mFaqListItemListener = faqListItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_faq_search_3_item, viewGroup, false);
        return new BindingHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final FaqSearchBean question = mData.get(position);
        BindingHolder bindingHolder = (BindingHolder) viewHolder;
        ItemFaqSearch3ItemBinding itemFaqBinding = (ItemFaqSearch3ItemBinding) bindingHolder.getBinding();
        bindingHolder.getBinding().setVariable(BR.question, mData.get(position));
        // With no expert user id, the row shows the category wrapped in hashes and hides the
        // avatar; for example, "Printer" becomes "#Printer#". Otherwise the row shows the expert's
        // name and avatar.
        if (StringUtils2.isEmpty((CharSequence) question.getExpertCategoryUserId())) {
            itemFaqBinding.avatar.setVisibility(View.GONE);
            itemFaqBinding.levelText.setText("#" + question.getCategoryName() + "#");
        } else {
            itemFaqBinding.avatar.setVisibility(View.VISIBLE);
            itemFaqBinding.levelText.setText(question.getExpertCategoryName());
            itemFaqBinding.avatar.setCustomerID(question.getExpertCategoryUserId());
        }


        // Here an isAnonymous of 1 always shows the poster. Any other value shows the poster only
        // to the current user who created the question, and the anonymous placeholder to everyone
        // else.
        if (question.getIsAnonymous() == 1) {
            itemFaqBinding.secondAvatar.setVisibility(View.VISIBLE);
            itemFaqBinding.nameText.setVisibility(View.INVISIBLE);
            itemFaqBinding.rankText.setText(question.getNickName());
            itemFaqBinding.rankText.setOnClickListener(new View.OnClickListener() {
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
            itemFaqBinding.secondAvatar.setCustomerID(question.getCreatedBy(), "80x80");
        } else {
            if (profileBean.getCustomerId().equals(question.getCreatedBy())) {
                itemFaqBinding.secondAvatar.setVisibility(View.VISIBLE);
                itemFaqBinding.rankText.setText(question.getNickName());
                itemFaqBinding.nameText.setVisibility(View.VISIBLE);
                itemFaqBinding.rankText.setOnClickListener(new View.OnClickListener() {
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

                itemFaqBinding.secondAvatar.setCustomerID(question.getCreatedBy(), "80x80");
            } else {
                itemFaqBinding.nameText.setVisibility(View.INVISIBLE);
                itemFaqBinding.secondAvatar.setVisibility(View.GONE);
                itemFaqBinding.secondAvatar.loadDefaultImage(R.mipmap.ic_onlook_default_headphoto);
                itemFaqBinding.rankText.setText("匿名用户");
                // The empty listener replaces one left on a recycled holder, so an anonymous name
                // opens no home page.
                itemFaqBinding.rankText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }


        String questionContent = question.getQuestionContent();
        // Question and answer text are parsed as HTML, so any markup in the search result is
        // rendered instead of shown as tags.
        itemFaqBinding.scoreText.setText(Html.fromHtml(questionContent));

        String answerContent = question.getAnswerContent();
        itemFaqBinding.positionText.setText(Html.fromHtml(answerContent));

        // Only the info area forwards taps, with the position captured at bind time.
        itemFaqBinding.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFaqListItemListener != null) {
                    mFaqListItemListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Estimates how many characters fit in showLing lines, using the average character width. For
     * example, 40 characters measuring 800 px give 20 px each; a 300 px wide view over 2 lines
     * holds 600 / 20 = 30 characters. Since 30 is fewer than 40, the text is cut to start at the
     * first match of the search key, with "..." in front. If the key is absent, the full text is
     * kept. The result is then highlighted.
     */
    private void getHeightLightContent(TextView content, String answerContent, float showLing) {
        final TextPaint paint = content.getPaint();
        final float fontWidth = paint.measureText(answerContent);
        final float wpl = 1.0f * fontWidth / answerContent.length();
        final float maxWidth = 1.0f * content.getMeasuredWidth() * showLing;//第showLing行
        final int maxN = (int) (maxWidth / wpl);
        String show;
        if (maxN > answerContent.length()) {
            show = answerContent;
        } else {

            int offset = answerContent.indexOf(mSearchKey);
            show = answerContent;
            if (offset >= 0) {
                show = "..." + show.substring(offset);
            }
        }
        content.setText(getHighlighterFormat(show, mSearchKey));
    }

    /**
     * 使用html进行高亮颜色显示
     *
     * @param source 显示的文本
     * @param target 高亮的文字
     * @return Html.fromHtml
     */
    private Spanned getHighlighterFormat(String source, String target) {
        // Returns the text unstyled when either string is empty or the target does not occur in
        // the source.
        if (StringUtils2.isEmpty((CharSequence) source) || StringUtils2.isEmpty((CharSequence) target) || !source.contains(target)) {
            return new SpannedString(source);
        }
        // String.replace wraps every occurrence of the target, not just the first, before the
        // result is parsed as HTML.
        return Html.fromHtml(source.replace(target, "<font color=" + mContext.getResources().getColor(R.color.default_purple_color) + ">" + target + "</font>"));
    }

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        AvatarView imgAvatar;

        AvatarView faqExpertIcon;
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

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

}
