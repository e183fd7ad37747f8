/*
 * Binds a list of article lookers to RecyclerView rows, each showing a name, an optionally
 * formatted phone number, an avatar with a default image, a creation date and a share-type badge.
 * onCreateViewHolder wraps each inflated item_article_onlook view in the nested BindingHolder.
 * onBindViewHolder casts that holder's binding, sets the bean as the data variable, then sets
 * text, color and visibility directly. Tapping the badge opens a popup through PopupUtils with the
 * bean and the same formatted date the row shows. The list is kept by reference, so the caller
 * owns it and must notify the adapter after changing it.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.RoleShareHelper;
import com.torderio.cn.productzone.databinding.ArticleOnLookItemBinding;
import com.torderio.cn.productzone.model.article.ArticleShareLookersResponse;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ArticleOnLookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ArticleShareLookersResponse.ListBean> mList;
    /**
     * Used to read color and drawable resources, and passed to PopupUtils as the popup's context.
     */
    private Context context;

    public ArticleOnLookAdapter(Context context, List<ArticleShareLookersResponse.ListBean> list) {
        this.mList = list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows unless ListUtils.isNotEmpty accepts the list, so no row is bound for a
        // rejected list.
        return ListUtils.isNotEmpty(mList) ? mList.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always returning a BindingHolder built from
        // item_article_onlook.
        ArticleOnLookItemBinding binding = (ArticleOnLookItemBinding) ((BindingHolder) holder).getBinding();
        final ArticleShareLookersResponse.ListBean listBean = mList.get(position);
        // The bean is set as the layout's data variable before the explicit setters below, and a
        // null bean is set too.
        binding.setVariable(BR.data, listBean);

        // Show nickname and phone number when present, otherwise fall back to "unknown user"
        if (null != listBean) {
            if (StringUtils2.isNotEmpty(listBean.getNickname())) {
                binding.nameText.setText(listBean.getNickname());
                binding.nameText.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                binding.nameText.setText("未知用户");
                binding.nameText.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            }

            if (StringUtils2.isNotEmpty(listBean.getPhoneNumber())) {
                binding.phoneText.setVisibility(View.VISIBLE);
                binding.phoneText.setText(FormatUtils.formatPhoneNumber(listBean.getPhoneNumber()));
            } else {
                binding.phoneText.setVisibility(View.GONE);
            }
            if (StringUtils2.isNotEmpty(listBean.getUrl())) {
                GlideUtil.loadImage(listBean.getUrl(), R.mipmap.ic_onlook_default_headphoto, binding.avatarImage);
            } else {
                // Both branches call GlideUtil with the same default head photo. Only the URL
                // differs: an empty string is passed when the bean has none.
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, binding.avatarImage);
            }
        }

        // A null bean stops here after flushing pending bindings, so the date, badge and click
        // listener are not touched for it.
        if (null == listBean) {
            binding.executePendingBindings();
            return;
        }

        // Formatted once and captured by the click listener, so the popup shows exactly the text
        // placed in dateText.
        final String createdDate = DateTimeUtils.formatDate(listBean.getCreatedTime(), false);
        binding.dateText.setText(createdDate);

        // Badge text comes from RoleShareHelper, and an empty name hides the badge. Any share type
        // other than 1 or 2 keeps the text color and background the reused view already had.
        String shareTypeStr = RoleShareHelper.getShareTypeName(listBean.getShareType());
        if (StringUtils2.isNotEmpty(shareTypeStr)) {
            if (listBean.getShareType() == 1) {
                //阅读状态
                binding.shareTypeText.setTextColor(context.getResources().getColor(R.color.bg_9e90f8));
                binding.shareTypeText.setBackground(context.getResources().getDrawable(R.drawable.bg_onlook_read));
            } else if (listBean.getShareType() == 2) {
                //分享状态
                binding.shareTypeText.setTextColor(context.getResources().getColor(R.color.bg_ff7cca));
                binding.shareTypeText.setBackground(context.getResources().getDrawable(R.drawable.bg_onlook_share));
            }
            binding.shareTypeText.setText(shareTypeStr);
            binding.shareTypeText.setVisibility(View.VISIBLE);
        } else {
            binding.shareTypeText.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row always opens the popup for its
        // current bean and date.
        binding.shareTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PopupUtils.showArticleLookers(context, v,listBean,createdDate);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Flushes the pending data-variable change at once, so the row shows its new values before
        // it is laid out.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_onlook, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Binds the item view once at creation, so every later bind of this holder reuses the same
     * binding object.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = android.databinding.DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
