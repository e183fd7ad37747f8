/*
 * Binds a list of Article items into RecyclerView rows through data binding. onCreateViewHolder
 * inflates the layout given to the constructor and wraps it in a BindingHolder, which binds the
 * view once. getItemView later casts the holder back and reuses that binding to set the article
 * variable, the two text views and the product image for the row at the given position.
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
import com.torderio.cn.productzone.databinding.ItemGroupHomeBgcListBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.util.GlideUtil;

import java.util.List;

public class GroupHomeAdapter extends BaseRvAdapter<Article> {

    /**
     * The layout must be a data-binding layout whose binding class is ItemGroupHomeBgcListBinding, since
     * rows are cast to it.
     */
    public GroupHomeAdapter(List<Article> list, int idLayout, Context context) {
        super(list, idLayout, context);
    }

    /**
     * Keeps the binding created once per inflated row, so a recycled row is rebound through it
     * instead of being bound again.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void getItemView(RecyclerView.ViewHolder holder, int position) {

        Article article = list.get(position);
        // Both casts assume the holder came from this adapter's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        final ItemGroupHomeBgcListBinding itemBinding = (ItemGroupHomeBgcListBinding) ((BindingHolder) holder).getBinding();
        itemBinding.setVariable(BR.article, article);
        if (article != null) {
            itemBinding.priceText.setText(article.getTitle());
            itemBinding.nameText.setText(article.getContentbrief());
            GlideUtil.loadImage(article.getEnvelopeUrl(), R.drawable.default_placeholder, itemBinding.productImage);
        }
        // Applies the variable set above right away instead of on the next frame, so a recycled
        // row does not briefly show the previous article.
        itemBinding.executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(idLayout, parent, false);
        return new BindingHolder(view);
    }
}
