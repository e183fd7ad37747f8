/*
 * Binds HomeWeekRecommendBanners entries to card items and passes each tap's bind-time position to
 * a HorizontalBlockListener. On each card the banner background goes to the cover image, the tag
 * image goes to the icon and the description becomes the title. The banner list is held by
 * reference, and a null list shows no cards.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CardItemBinding;
import com.torderio.cn.productzone.model.dashboard.HomeWeekRecommendBanners;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeWeekRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeWeekRecommendBanners> mItemList;

    /**
     * Receives every card tap and must be non-null by the time a card is tapped.
     */
    private HorizontalBlockListener mHorizontalBlockListener;

    public HomeWeekRecommendAdapter(List<HomeWeekRecommendBanners> itemList,
            HorizontalBlockListener listener) {
        mHorizontalBlockListener = listener;
        mItemList = itemList;
    }

    @Override
    public int getItemCount() {
        return (mItemList == null) ? 0 : mItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder is a BindingHolder, because onCreateViewHolder creates only that type.
        BindingHolder bindingHolder = (BindingHolder) holder;
        CardItemBinding itemViewBinding = (CardItemBinding)bindingHolder.getBinding();
        HomeWeekRecommendBanners homeWeekRecommendBanner = mItemList.get(position);
        // A null entry leaves the recycled images and title unchanged, but the card still gets a
        // click handler.
        if (homeWeekRecommendBanner != null) {
            GlideUtil.loadImage(homeWeekRecommendBanner.getBannerBgUrl(),itemViewBinding.coverImage);
            GlideUtil.loadImage(homeWeekRecommendBanner.getTagImgUrl(),itemViewBinding.iconView);
            itemViewBinding.titleView.setText(homeWeekRecommendBanner.getDescription());

        }
        // The handler captures the bind-time position and passes it to the listener.
        bindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mHorizontalBlockListener.onItemClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Applies pending binding changes now, before the recycled card is drawn.
        bindingHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_week_recommend, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Holder that keeps the data binding created from the inflated view and can set a click
     * listener on the whole item.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Receives the position of a tapped card.
     */
    public interface HorizontalBlockListener {
        void onItemClick(int position);
    }
}
