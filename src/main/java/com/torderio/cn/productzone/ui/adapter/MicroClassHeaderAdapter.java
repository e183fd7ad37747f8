/*
 * Shows micro-class categories as a horizontal strip where one item at a time is selected. Item 0
 * has its own styling, and the other items cycle through five colour styles. Each bind fills a
 * data-bound row, sizes it by whether it is first, last or in between, and sets a click that moves
 * the selection. The selection is kept both in each category's clicked flag and in lastPostion,
 * and a click updates both before it calls the listener. Pixel sizes are converted from dp once,
 * in the constructor.
 */
package com.torderio.cn.productzone.ui.adapter;

import com.bumptech.glide.Glide;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.MicroClassItemBinding;
import com.torderio.cn.productzone.model.microclass.MicroClassCategory;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 微课头适配器
 */

public class MicroClassHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MicroClassCategory> mItemList;
    /**
     * Index of the row currently marked as clicked. It starts at 0, so the first click clears item
     * 0's clicked flag even if that flag was never set.
     */
    private int lastPostion = 0;
    /**
     * Called after a click has moved the selection. When it is null, clicks change nothing.
     */
    private HorizontalBlockListener mHorizontalBlockListener;
    /**
     * Pixel sizes filled by initWidth and read by onBindViewHolder to size the first, middle and
     * last rows.
     */
    private int height73, width120, padding_hor10, width126, height79;

    public MicroClassHeaderAdapter(List<MicroClassCategory> items, HorizontalBlockListener mHorizontalBlockListener) {
        this.mHorizontalBlockListener = mHorizontalBlockListener;
        this.mItemList = items;
        initWidth();
    }

    /**
     * Position 0 gets the "all" drawable pair. Every other row shifts its index down by one and
     * cycles through five pairs. Example: position 7 becomes 6, and 6 % 5 is 1, so it gets the
     * second pair; positions 1, 6 and 11 all share the first pair.
     */
    private void initBlock(int position, MicroClassItemBinding mBinding) {
        int divider = R.drawable.bg_microclass_strock1;//角标背景色
        int bg = R.drawable.bg_microclass_categroy1;
        if (position == 0) {
            divider = R.drawable.bg_microclass_strock_all;
            bg = R.drawable.bg_microclass_categroy_all;
        } else {
            position--;
            switch (position % 5) {
                case 0:
                    divider = R.drawable.bg_microclass_strock1;
                    bg = R.drawable.bg_microclass_categroy1;
                    break;
                case 1:
                    divider = R.drawable.bg_microclass_strock2;
                    bg = R.drawable.bg_microclass_categroy2;
                    break;
                case 2:
                    divider = R.drawable.bg_microclass_strock3;
                    bg = R.drawable.bg_microclass_categroy3;
                    break;
                case 3:
                    divider = R.drawable.bg_microclass_strock4;
                    bg = R.drawable.bg_microclass_categroy4;
                    break;
                case 4:
                    divider = R.drawable.bg_microclass_strock5;
                    bg = R.drawable.bg_microclass_categroy5;
                    break;
                default:;
            }
        }
        mBinding.infoLayout.setBackgroundResource(bg);
        mBinding.bottomDivider.setBackgroundResource(divider);
    }

    private void initWidth() {
        // dip2px runs with the application context, so these fields hold pixels for the current
        // screen density.
        padding_hor10 = DensityUtil.dip2px(MainApplication.getInstance(), 10);
        width126 = DensityUtil.dip2px(MainApplication.getInstance(), 126);
        height79 = DensityUtil.dip2px(MainApplication.getInstance(), 79);
        width120 = DensityUtil.dip2px(MainApplication.getInstance(), 120);
        height73 = DensityUtil.dip2px(MainApplication.getInstance(), 73);
    }

    /**
     * 选中精选分类回调
     */
    public interface HorizontalBlockListener {
        void onItemClick(MicroClassCategory category, int position);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder mHolder = ((BindingHolder) holder);
        MicroClassItemBinding binding = ((MicroClassItemBinding) mHolder.getBinding());
        MicroClassCategory model = mItemList.get(position);
        binding.setVariable(BR.data, model);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        mHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mHorizontalBlockListener != null) {
                    // Clears the old selection, marks the tapped category and refreshes both rows
                    // so their frames redraw. If the same row is tapped again, lastPostion equals
                    // position, so only that row stays marked.
                    MicroClassCategory lastCategory = mItemList.get(lastPostion);
                    lastCategory.setClickEd(false);
                    mItemList.set(lastPostion, lastCategory);
                    model.setClickEd(true);
                    mItemList.set(position, model);
                    notifyItemChanged(position);
                    notifyItemChanged(lastPostion);
                    // Updated before the callback, so the listener runs with the selection already
                    // moved.
                    lastPostion = position;
                    mHorizontalBlockListener.onItemClick(model, position);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (model != null) {

            initBlock(position, binding);
            String imgUrl = model.getImgUrl();
            // Rows without an image URL hide the cover view.
            if (StringUtil.isNotEmpty(imgUrl)) {
                binding.coverImage.setVisibility(View.VISIBLE);
                Glide.with(MainApplication.getInstance()).load(imgUrl).into(binding.coverImage);
            } else {
                binding.coverImage.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the count into a String, so the text
            // overload of setText is used.
            binding.titleText.setText("" + model.getClassCount());
            // Frames show only on the selected row. INVISIBLE keeps their space, so rows do not
            // shift when the selection moves.
            if (model.isClickEd()) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
                binding.topDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.INVISIBLE);
                binding.topDivider.setVisibility(View.INVISIBLE);
            }

            ((BindingHolder) holder).getBinding().executePendingBindings();
            // Position 0 is tested first, so a list with one item uses the first-row sizing. The
            // first row has a 79 by 79 dp frame and a 73 by 73 dp info area; other rows use 126 by
            // 79 and 120 by 73. Left padding is 10 dp on the first row and 2 dp on the others.
            // Only the last row gets 10 dp of right padding.
            if(position == 0){

                binding.bottomDivider.setLayoutParams(new FrameLayout.LayoutParams(height79,height79));
                // The cast assumes infoLayout sits in a FrameLayout. The existing params are
                // edited in place, so their other settings are kept.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.infoLayout.getLayoutParams();
                layoutParams.width = layoutParams.height = height73;
                binding.infoLayout.setLayoutParams(layoutParams);
                binding.coverLayout.setPadding(padding_hor10,padding_hor10,0,padding_hor10);
            } else if(position == mItemList.size()-1){
                binding.bottomDivider.setLayoutParams(new FrameLayout.LayoutParams(width126,height79));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.infoLayout.getLayoutParams();
                layoutParams.width = width120;
                layoutParams.height = height73;
                binding.infoLayout.setLayoutParams(layoutParams);
                binding.coverLayout.setPadding(DensityUtil.dip2px(MainApplication.getInstance(), 2),padding_hor10,padding_hor10,padding_hor10);
            } else {
                binding.bottomDivider.setLayoutParams(new FrameLayout.LayoutParams(width126,height79));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.infoLayout.getLayoutParams();
                layoutParams.width = width120;
                layoutParams.height = height73;
                binding.infoLayout.setLayoutParams(layoutParams);
                binding.coverLayout.setPadding(DensityUtil.dip2px(MainApplication.getInstance(), 2),padding_hor10,0,padding_hor10);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_header,
                parent, false);
        return new BindingHolder(rootView);
    }
}
