/*
 * Shows a flat list of articles with one card per entry, drawn from item_article_category_info.
 * Each bind attaches the Article to the card's binding, loads the cover image, sets the favorite
 * icon, and sends share, actions and whole-card taps to the listener with the adapter position
 * fixed at bind time. The count and the bound entries both come from the public articles list.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemArticleCategoryInfoBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleCategoryListV2;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ArticleCategoryMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<ArticleCategoryListV2> articleCategoryListV2Lists;
    /**
     * Read directly by getItemCount and onBindViewHolder; one card per entry.
     */
    public List<Article> articles;
    /**
     * Receives share, actions and card taps with the adapter position; the share and actions
     * handlers check it for null before calling it.
     */
    private UBGCArticleClickListener mListener;


    public ArticleCategoryMoreAdapter(Context context, List<ArticleCategoryListV2> articleCategoryListV2Lists, List<Article> articles, UBGCArticleClickListener listener) {

        this.articleCategoryListV2Lists = articleCategoryListV2Lists;
        this.articles = articles;

        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemlayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_category_info, parent, false);
        return new BindingHolder(itemlayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        ItemArticleCategoryInfoBinding binding = (ItemArticleCategoryInfoBinding) bindingHolder.getBinding();

        if (articles == null || articles.size() == 0) {
            binding.likeLayout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.commentLayout.setVisibility(View.VISIBLE);
        } else {
            // A null entry hides the card contents but still gets the root click listener below.
            Article article = articles.get(position);
            {
                // Shown again on every bind because holders are recycled, and an earlier null
                // entry may have hidden the container.
                binding.container.setVisibility(View.VISIBLE);
                if (article != null) {
                    binding.setVariable(BR.article, article);
                    GlideUtil.loadImage(article.getEnvelopeUrl(), R.drawable.default_placeholder, binding.cover);

                    // The reported position is the adapter position captured when this card was
                    // bound.
                    binding.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (mListener != null)
                                mListener.onFavoriteClick(position);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    binding.actions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            if (mListener != null)
                                mListener.onCommentsClick(position);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    // A favorited article gets the collected icon, and a zero favorite count is
                    // raised to 1 on the Article; executePendingBindings at the end of the bind
                    // then applies the pending values.
                    if (article.getFavorite()) {
                        binding.avatar.setImageResource(R.mipmap.icon_item_home_collected);

                        if (article.getFavoriteCount() == 0) {

                            article.setFavoriteCount(1);
                        }
                    } else {
                        binding.avatar.setImageResource(R.mipmap.icon_item_home_collect);
                    }
                } else {
                    binding.container.setVisibility(View.GONE);
                }

            }
            // The whole card root reports item clicks, even for a null entry.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindingHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no card is bound.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Holds the card's root view and its data binding, created once per holder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }
}
