/*
 * Binds a list of items, each cast to BaseType for its view type, into RecyclerView rows whose
 * layout and binding class are chosen by that type. onCreateViewHolder inflates one of four
 * layouts for the view type and wraps it in a BindingHolder. onBindViewHolder then casts the
 * holder's binding to the matching class to pick out a content layout, a "more" layout, a click
 * layout, an image and a title. When hasMore is set, the last row shows only the "more" layout and
 * its click goes to onMoreClick. Every other row is filled by the listener's initBlock, and its
 * click reports the position through onItemClick.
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
import com.torderio.cn.productzone.databinding.ImageRelativeLayoutsBinding;
import com.torderio.cn.productzone.databinding.LuckyDrawItemBinding;
import com.torderio.cn.productzone.databinding.SquareGridBinding;
import com.torderio.cn.productzone.databinding.ThreeRelativeBinding;
import com.torderio.cn.productzone.model.BaseType;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * T is not constrained, but getItemViewType casts every item to BaseType, so any list passed in
 * must hold BaseType instances or binding fails.
 */
public class HorizontalBlockAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click listener.
     */
    private HorizontalBlockListener mHorizontalBlockListener;

    /**
     * Item list.
     */
    private List<T> mItemList;

    /**
     * Has more layout.
     */
    private boolean mHasMore = false;

    /**
     * Constructor.
     *
     * @param itemList                     item list
     * @param hasMore                      has more
     * @param iHorizontalBlockLongListener block listener
     */
    public HorizontalBlockAdapter(List<T> itemList, boolean hasMore, HorizontalBlockListener iHorizontalBlockLongListener) {

        // The list is stored by reference, so changes the caller makes to it show up on later
        // binds; the listener must be non-null, since every bind calls it.
        this.mHorizontalBlockListener = iHorizontalBlockLongListener;
        this.mItemList = itemList;
        this.mHasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a view type or bind on it.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type drives both the layout inflated in onCreateViewHolder and the binding
        // cast in onBindViewHolder.
        BaseType baseType = (BaseType) mItemList.get(position);
        return baseType.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder mHolder = (BindingHolder) holder;
        RelativeLayout contentLayout, moreLayout, clickLayout;
        ImageView image;
        TextView title;
        // Each case maps one view type to the same five roles under different field names, so the
        // code after the switch serves all four layouts; the default covers every type other than
        // 1716, 1717 and 1718.
        switch (getItemViewType(position)) {
            case 1716:
                ThreeRelativeBinding xBinding = (ThreeRelativeBinding) mHolder.getBinding();
                contentLayout = xBinding.secondLayout;
                moreLayout = xBinding.firstLayout;
                clickLayout = xBinding.thirdLayout;
                image = xBinding.icon;
                title = xBinding.label;
                break;
            case 1718:
                LuckyDrawItemBinding yBinding = (LuckyDrawItemBinding) mHolder.getBinding();
                contentLayout = yBinding.secondRow;
                moreLayout = yBinding.firstRow;
                clickLayout = yBinding.thirdRow;
                image = yBinding.iconImage;
                title = yBinding.titleText;
                break;
            case 1717:
                ImageRelativeLayoutsBinding zBinding = (ImageRelativeLayoutsBinding) mHolder.getBinding();
                contentLayout = zBinding.secondLayout;
                moreLayout = zBinding.firstLayout;
                clickLayout = zBinding.thirdLayout;
                image = zBinding.iconView;
                title = zBinding.titleText;
                break;
            default:
                SquareGridBinding aBinding = (SquareGridBinding) mHolder.getBinding();
                contentLayout = aBinding.itemTwoLayout;
                moreLayout = aBinding.itemOneLayout;
                clickLayout = aBinding.itemThreeLayout;
                image = aBinding.squareImage;
                title = aBinding.captionText;
                break;
        }

        // With hasMore true and three items, position 2 becomes the "more" cell and positions 0
        // and 1 are normal items; the last item still counts in getItemCount, but its position is
        // never passed to initBlock.
        if (mHasMore && position == mItemList.size() - 1) {
            contentLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);

            // A new listener is set on every bind, replacing the one left on a recycled holder.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击事件
                    mHorizontalBlockListener.onMoreClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Both visibilities are set in each branch because holders are recycled, so a view
            // last used as the "more" cell must be switched back.
            contentLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);

            // The listener fills the image and title itself; the adapter only hands over the views
            // and the position.
            mHorizontalBlockListener.initBlock(position, image, title);

            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击事件
                    // position is the final value captured at bind time, so the index reported is
                    // the one this row had when it was last bound.
                    mHorizontalBlockListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Flushes pending binding changes now rather than on the next frame, so the row is
        // measured with its final content.
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // This mapping must match the switch in onBindViewHolder, because the binding produced for
        // each layout is cast there to the class for the same view type.
        switch (viewType) {
            case 1716:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_hot_topic, parent, false);
                break;
            case 1718:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_recommend_read, parent, false);
                break;
            case 1717:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_nine_west, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_block, parent, false);
                break;
        }
        return new BindingHolder(view);
    }

    /**
     * Listener for communication with caller.
     */
    public interface HorizontalBlockListener {

        void onItemClick(int position);

        void onMoreClick();

        void initBlock(int position, ImageView image, TextView title);
    }

    /**
     * Binding view holder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        /**
         * Data binding.
         */
        private ViewDataBinding binding;

        /**
         * Click view.
         */
        private View view;

        /**
         * Constructor.
         *
         * @param v view
         */
        public BindingHolder(View v) {
            super(v);
            // DataBindingUtil.bind returns the binding generated for the inflated layout, so its
            // concrete class depends on which layout onCreateViewHolder chose.
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        /**
         * Get binding.
         *
         * @return data binding
         */
        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Set on click listener.
         *
         * @param onClickListener click listener
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            // Puts a listener on the whole item view; onBindViewHolder does not use this and
            // attaches its listeners to the click layout instead.
            view.setOnClickListener(onClickListener);
        }
    }
}
