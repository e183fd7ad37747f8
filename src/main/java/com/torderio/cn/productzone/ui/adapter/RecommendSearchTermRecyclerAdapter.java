/*
 * Shows recommended search terms as a ranked list in which each row displays its rank number. The
 * first three ranks get their own background colour and white text, and all later ranks use the
 * regular item colours. Row views and their data binding are created in onCreate and filled in
 * onBind, which receives the term for the position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.RecommendSearchTermBinding;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;

public class RecommendSearchTermRecyclerAdapter extends BaseRecyclerAdapter<RecommendSearchTerm> {

    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Kept for resource lookups in onBind, which only runs after at least one row has been
        // created here.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_search_term, parent, false);
        return new BindingHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position,
                          RecommendSearchTerm data) {
        // Holders of any other type are left untouched.
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            bindingHolder.getBinding().setVariable(BR.data, data);
            RecommendSearchTermBinding binding=(RecommendSearchTermBinding)
                    bindingHolder.getBinding();
            // Positions 0, 1 and 2 each get their own highlight colour; any later position falls
            // to the default branch.
            switch (position) {
                case 0://第一个
                    binding.keywordText.setBackgroundColor(mContext.getResources().getColor(R.color.index_color_1));
                    binding.keywordText.setTextColor(Color.WHITE);
                    break;
                case 1:
                    binding.keywordText.setBackgroundColor(mContext.getResources().getColor(R.color.index_color_2));
                    binding.keywordText.setTextColor(Color.WHITE);
                    break;
                case 2:
                    binding.keywordText.setBackgroundColor(mContext.getResources().getColor(R.color.index_color_3));
                    binding.keywordText.setTextColor(Color.WHITE);
                    break;
                default:
                    binding.keywordText.setBackgroundColor(mContext.getResources().getColor(R.color.recommend_search_item_color));
                    binding.keywordText.setTextColor(mContext.getResources().getColor(R.color.index_font_color));
            }
            // The badge text is the 1-based rank, so position 0 gives "1" and position 4 gives
            // "5".
            binding.keywordText.setText((position + 1) + "");
            // Applies pending binding changes now so the row is correct before it is drawn.
            bindingHolder.getBinding().executePendingBindings();
        }
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
