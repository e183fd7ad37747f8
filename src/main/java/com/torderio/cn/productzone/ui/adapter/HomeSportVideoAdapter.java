/*
 * Binds a list of SportVideoCategory entries to item cards and forwards each tap to a
 * HorizontalBlockListener with the tapped position. Each card shows the category's homepage image
 * and a label built from its training count. The list is held by reference, and a null list yields
 * no items.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageFrameBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeSportVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SportVideoCategory> mItemList;

    /**
     * Receives every card tap and must be non-null by the time a card is tapped.
     */
    private HorizontalBlockListener mHorizontalBlockListener;

    public HomeSportVideoAdapter(List<SportVideoCategory> itemList,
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
        ImageFrameBinding itemViewBinding = (ImageFrameBinding)bindingHolder.getBinding();
        SportVideoCategory sportVideoCategory = mItemList.get(position);
        // A null entry leaves the recycled image and label unchanged, but the card still gets a
        // click handler.
        if (sportVideoCategory != null) {
            SportVideoCategory.ImgResourceBean hompageResource =  sportVideoCategory.getImgHomepageResource();
            // Without a homepage resource no image is loaded, and the recycled image stays.
            if (hompageResource != null) {
                GlideUtil.loadImage(hompageResource.getUri(),itemViewBinding.image);
            }
            // The label is the count followed by a fixed suffix; a count of 12 gives 12 人训练过.
            itemViewBinding.label.setText(sportVideoCategory.getTrainingNum()+" 人训练过");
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
                R.layout.item_home_sport_video, parent, false);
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
