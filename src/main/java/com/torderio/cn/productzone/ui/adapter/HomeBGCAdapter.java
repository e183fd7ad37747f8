/*
 * Renders a list of category blocks from one layout per entry. The caller fills each block's icon
 * and label through HomeBGCListener.initBlock, so the adapter never fills them itself. When
 * mHasMore is set, the final position is drawn as a "more" block instead of an entry, and its taps
 * go to onMoreClick. Every other position sends its index to onItemClick. The listener is called
 * without null checks, so one must be supplied.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemHomeBgcBlockLayoutBinding;
import com.torderio.cn.productzone.model.dashboard.SectionCategoryItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeBGCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<SectionCategoryItem> mItemList;
    private HomeBGCListener mHomeBGCListener;
    /**
     * When true, the last index of mItemList is shown as the "more" block: with 5 items, positions
     * 0 to 3 are entries and position 4 is "more", and that last item is never passed to
     * initBlock.
     */
    private boolean mHasMore = false;

    public HomeBGCAdapter(List<SectionCategoryItem> itemList, boolean hasMore, HomeBGCListener homeBGCListener) {
        this.mHomeBGCListener = homeBGCListener;
        this.mItemList = itemList;
        this.mHasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        if (mItemList == null) {
            return 0;
        } else {
            return mItemList.size();
        }
    }

    /**
     * Both branches set the visibility of "third" and "second" explicitly, so exactly one is
     * shown, because a recycled holder keeps whatever the previous position left.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bHolder = (BindingHolder) holder;
        ItemHomeBgcBlockLayoutBinding entryBinding = (ItemHomeBgcBlockLayoutBinding) bHolder.getBinding();
        final ImageView icon = entryBinding.icon;
        final TextView label = entryBinding.label;
        RelativeLayout third = entryBinding.third;
        final RelativeLayout second = entryBinding.second;

        RelativeLayout first = entryBinding.first;
        if (mHasMore && position == mItemList.size() - 1) {
            third.setVisibility(View.GONE);
            second.setVisibility(View.VISIBLE);
            // The tap target is the "first" layout in both branches, so the listener set here
            // replaces the one from any earlier bind of this holder.
            first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mHomeBGCListener.onMoreClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            third.setVisibility(View.VISIBLE);
            second.setVisibility(View.GONE);
            // Hands the icon and label views to the caller to fill; the SectionCategoryItem at
            // this position is never read here.
            mHomeBGCListener.initBlock(position, icon, label);
            first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mHomeBGCListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Applies pending binding changes now rather than on the next frame, so the row is
        // complete before RecyclerView measures it.
        bHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bgc_block_layout, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Wraps an inflated row together with the binding from DataBindingUtil.bind, so
     * onBindViewHolder can cast it to the generated binding for item_home_bgc_block_layout.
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

    public interface HomeBGCListener {
        void initBlock(final int position, final ImageView icon, final TextView label);

        void onMoreClick();

        void onItemClick(int position);
    }
}
