/*
 * Binds a list of MineInfo entries to grid cells inflated from adapter_mine_middle, each showing a
 * title, a number and an optional tip icon through its data binding. onCreateViewHolder attaches
 * one click listener per cell, and onBindViewHolder stores the bound position as the cell's tag.
 * The listener reads that tag and forwards it to the OnItemClickListener given through
 * setOnItemClikListener. The list is kept as passed and must not be null, because getItemCount
 * calls size() on it directly.
 */
package com.torderio.cn.productzone.ui.adapter.myv2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageTextsBinding;
import com.torderio.cn.productzone.model.my.MineInfo;

import java.util.List;

public class RecyclerViewMineGridAdapterV2 extends RecyclerView.Adapter {

    private Context context;
    private List<MineInfo> list;
    private OnItemClickListener onItemClikListener;

    public RecyclerViewMineGridAdapterV2(Context context, List<MineInfo> userTabLinks) {
        this.context = context;
        this.list = userTabLinks;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder itemHolder = (BindingHolder) holder;
        // The cast assumes the binding created for adapter_mine_middle is an ImageTextsBinding.
        ImageTextsBinding itembinding = (ImageTextsBinding) itemHolder.getBinding();
        MineInfo mineInfo = list.get(position);
        if (mineInfo != null) {
            itembinding.subtitleText.setText(mineInfo.getTitle());
            itembinding.titleText.setText(mineInfo.getNumber());
            if(mineInfo.isTipIcon()){
                itembinding.icon.setVisibility(View.VISIBLE);
            }else{
                itembinding.icon.setVisibility(View.GONE);
            }
            // The position is boxed to an Integer here and unboxed by the click listener; entries
            // that are null get no new tag.
            itemHolder.itemView.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout parameters.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_middle, parent, false);
        BindingHolder holder = new BindingHolder(myView);
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position saved at the last bind. A listener must be set before any
                // click, or this call fails on null.
                onItemClikListener.onItemClick((int)v.getTag());
            }
        });
        return holder;
    }

    public void setOnItemClikListener(OnItemClickListener onItemClikListener) {
        this.onItemClikListener = onItemClikListener;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View view) {
            super(view);
            // DataBindingUtil.bind returns the binding generated for the inflated layout, which
            // onBindViewHolder later casts to its concrete type.
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
