/*
 * Shows a list of ActivityInfo entries, each row with a picture and its description stripped of
 * HTML, and forwards a tapped row's position to an optional OnItemClickListener. onBindViewHolder
 * sets the item on the row's binding, loads the picture or a placeholder, and sets the title text
 * from delHTMLTag. The listener can be given in the constructor or replaced later through
 * setOnItemClickListener.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityInfoItemBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.bumptech.glide.Glide;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 所有活动的adapter
 */

public class AllActivitiesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActivityInfo> mDatas;
    private Context mContext;
    private OnItemClickListener mListener;

    public AllActivitiesRecyclerAdapter(Context mContext, List<ActivityInfo> mDatas, OnItemClickListener listener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mListener = listener;
    }

    /**
     * Turns HTML into plain text in four case-insensitive passes: whole script blocks, whole style
     * blocks, any remaining tag, then every &nbsp;. The result is trimmed, and null or empty input
     * gives an empty string. Order matters, because removing tags first would leave script and
     * style bodies behind as text. Example: <p>Hi&nbsp;there</p><script>x()</script> loses the
     * script block, then the p tags, then the entity, giving Hithere, since &nbsp; is deleted
     * rather than turned into a space.
     */
    public static String delHTMLTag(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        // [\s\S]*? matches across line breaks and stops at the first closing tag, so two separate
        // blocks are removed one at a time and the text between them is kept.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        String regEx_space = "&nbsp;";//定义&nbsp;的正则表达式
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤&nbsp;
        return htmlStr.trim(); // 返回文本字符串
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = ((BindingHolder) holder);
        ActivityInfo article = mDatas.get(position);
        bindingHolder.getBinding().setVariable(BR.activityInfo, article);
        bindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click does nothing when no listener has been set.
                if(mListener!= null) {
                    mListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ActivityInfoItemBinding binding = (ActivityInfoItemBinding) bindingHolder.getBinding();
        // When there is no picture URL, Glide.clear cancels any load still pending from the row's
        // previous item, so that load can't replace the placeholder set next.
        if (!TextUtils.isEmpty(article.getPicURL())) {
            GlideUtil.loadImage(article.getPicURL(), R.drawable.default_placeholder, binding.avatar);
        } else {
            Glide.clear(binding.avatar);
            binding.avatar.setImageResource(R.drawable.default_placeholder);
        }
        binding.titleView.setText(delHTMLTag(article.getDescription()));

        bindingHolder.getBinding().executePendingBindings();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_layout, parent, false);
        return new BindingHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        /**
         * Kept so the click listener can be set on the whole row view.
         */
        private View view;

        public BindingHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }

    }
}
