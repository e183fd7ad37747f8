/*
 * Renders SportVideoCategory items as item_sportvideo_list cards. Each card has a cover loaded
 * through GlideUtil and an overlay label with the training count, anchored bottom-left or
 * bottom-right by getWordDirection(). A tap on a card is forwarded by position to the listener
 * registered with setOnItemClickListener, which must be set before the first tap. The category
 * list is held by reference, and a null or empty list counts as zero rows.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSportvideoListBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.bumptech.glide.Glide;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 运动视频列表adapter
 */

public class SportVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SportVideoCategory> mList;
    private SportVideoListAdapter.OnClickItemListener onClickItemListener;

    public SportVideoListAdapter(Context context,List<SportVideoCategory> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // ListUtils treats null and empty alike, so both give a count of 0.
        if (ListUtils.isNotEmpty(mList)){
            return mList.size();
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on holders from onCreateViewHolder, whose item_sportvideo_list layout
        // generates ItemSportvideoListBinding.
        ItemSportvideoListBinding  itemSportvideoListBinding= (ItemSportvideoListBinding) ((BindingHolder) holder).getBinding();
        SportVideoCategory sportVideoCategory = mList.get(position);

        // A new click handler is set on each bind and captures that bind's position. It calls
        // onClickItemListener without a null check.
        itemSportvideoListBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onClickItemListener.onClickItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        SportVideoCategory.ImgResourceBean imgResourceBean=sportVideoCategory.getImgResource();
        // Without an image resource, the cover is cleared so a recycled row does not show the
        // previous cover.
        if (imgResourceBean!=null){
            GlideUtil.loadImage(imgResourceBean.getUri(),itemSportvideoListBinding.image);
        }else {
            Glide.clear(itemSportvideoListBinding.image);
        }
        // Casting to FrameLayout.LayoutParams requires the label's parent in item_sportvideo_list
        // to be a FrameLayout. The existing params object is changed and then set again, which
        // requests a new layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemSportvideoListBinding.text.getLayoutParams();
        // Direction 1 anchors the label bottom-left, and any other value, including 0, anchors it
        // bottom-right. Both branches set the gravity explicitly because a recycled row keeps its
        // last params.
        if (sportVideoCategory.getWordDirection()==1){
            layoutParams.gravity = Gravity.LEFT|Gravity.BOTTOM;
            itemSportvideoListBinding.text.setLayoutParams(layoutParams);
        }else {
            layoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
            itemSportvideoListBinding.text.setLayoutParams(layoutParams);
        }

        // A training count of 25 gives the label "25 人训练过".
        itemSportvideoListBinding.text.setText(sportVideoCategory.getTrainingNum() +" 人训练过");
        // Flushes pending binding work now, so the cover and label are applied before the row is
        // drawn.
        itemSportvideoListBinding.executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sportvideo_list, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Keeps the binding and root view of each inflated row. getBinding serves onBindViewHolder,
     * and setOnClickListener targets the row's root.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View mView;

        public BindingHolder(View view) {
            super(view);
            mView = view;
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mView.setOnClickListener(listener);
        }
    }


    public interface OnClickItemListener {
        public void onClickItem(int position);
    }

    /**
     * Replaces the single listener used by every row's click handler.
     */
    public void setOnItemClickListener(SportVideoListAdapter.OnClickItemListener onClickItemListener){
        this.onClickItemListener=onClickItemListener;
    }
}
