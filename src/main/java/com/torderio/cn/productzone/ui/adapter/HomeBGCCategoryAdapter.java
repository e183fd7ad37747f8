/*
 * Shows a horizontal strip of category detail cards followed by one extra trailing card. Regular
 * positions show the left card with a title and image and report taps to
 * HorizontalBlockListener.onItemClick. The trailing position shows the right card; tapping it
 * records a tracking event and opens the article category screen for the HomeBGCCategory given
 * through setBGCCategory. That setter has to be called before the trailing card is tapped, because
 * the handler reads the field without a check.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.CardPairBinding;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryDetail;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeBGCCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<HomeBGCCategoryDetail> mItemList;
    private HorizontalBlockListener mHorizontalBlockListener;
    private Context mContext;
    /**
     * Set only by setBGCCategory; supplies the catalog id and name that the trailing card's tap
     * handler uses.
     */
    private HomeBGCCategory homeBGCCategory;

    public HomeBGCCategoryAdapter(Context context, List<HomeBGCCategoryDetail> itemList, HorizontalBlockListener listener) {
        this.mHorizontalBlockListener = listener;
        this.mItemList = itemList;
        this.mContext = context;
    }

    /**
     * Adds one slot for the trailing card, so 4 details give 5 positions with index 4 as the
     * trailing card; a null list gives 0, so no trailing card appears either.
     */
    @Override
    public int getItemCount() {
        if (mItemList == null) {
            return 0;
        } else {
            return mItemList.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bHolder = (BindingHolder) holder;
        CardPairBinding entryBinding = (CardPairBinding) bHolder.getBinding();
        FrameLayout cardRight = entryBinding.cardRight;
        FrameLayout cardLeft = entryBinding.cardLeft;

        // Position equals the list size only for the extra slot, since regular positions run from
        // 0 to size-1.
        if (position == mItemList.size()) {
            // Each branch sets the visibility of both cards, because a recycled row may have shown
            // the other one.
            cardRight.setVisibility(View.VISIBLE);
            cardLeft.setVisibility(View.GONE);
            cardRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tracking is recorded before navigation, and both use the same catalog id.
                    TrackReporter.getInstance().trackCatalogMore(homeBGCCategory.getCatalogId(),homeBGCCategory.getCatalogName());
                    new ActivityNavigator(mContext).openArticleCategory(homeBGCCategory.getCatalogId(),true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            HomeBGCCategoryDetail categoryDetail = mItemList.get(position);
            // A null entry skips all binding for this row, including visibility, image, click
            // listener and executePendingBindings.
            if (categoryDetail != null) {
                entryBinding.text.setText(categoryDetail.getTitle());
                cardRight.setVisibility(View.GONE);
                cardLeft.setVisibility(View.VISIBLE);
                if (categoryDetail != null) {
                    GlideUtil.loadImage(categoryDetail.getImageUrl(), entryBinding.image);
                }
                // Regular items listen on the row root (the holder's private view, reachable from
                // the enclosing adapter), while the trailing card listens on cardRight.
                bHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mHorizontalBlockListener.onItemClick(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                bHolder.getBinding().executePendingBindings();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bgc_category, parent, false);
        return new BindingHolder(view);
    }

    public void setBGCCategory(HomeBGCCategory model) {
        this.homeBGCCategory = model;
    }

    /**
     * Pairs an inflated item_home_bgc_category row with its data binding, which onBindViewHolder
     * casts to CardPairBinding.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            view.setOnClickListener(clickListener);
        }

    }

    public interface HorizontalBlockListener {
        void onItemClick(int position);
    }
}
