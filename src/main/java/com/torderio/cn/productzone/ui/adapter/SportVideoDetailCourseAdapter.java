/*
 * Supplies rows for a list of ActivityBean items by inflating item_timeline_horizontal_hot_topic
 * and reaching its views through the generated RelativeItemBinding. The list passed to the
 * constructor is stored by reference, not copied, so later changes to it show up once the host
 * notifies the adapter. Each holder keeps the binding made when its view was inflated, and
 * onBindViewHolder reuses that binding instead of binding again.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.RelativeItemBinding;
import com.torderio.cn.productzone.model.dashboard.ActivityBean;

import java.util.List;

/**
 * 运动视频模块
 */

public class SportVideoDetailCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private HorizontalBlockListener mHorizontalBlockListener;
    /**
     * Caller-owned list; getItemCount guards against null, but onBindViewHolder indexes into it
     * directly.
     */
    private List<ActivityBean> mItemList;

    public SportVideoDetailCourseAdapter(List<ActivityBean> data, HorizontalBlockListener mHorizontalBlockListener) {
        this.mHorizontalBlockListener = mHorizontalBlockListener;
        mItemList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_horizontal_hot_topic, parent, false);
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        // The cast requires the inflated layout's generated binding class to be
        // RelativeItemBinding. Any other layout would make it throw ClassCastException.
        RelativeItemBinding relativeItemBinding = (RelativeItemBinding) bindingHolder.getBinding();
        RelativeLayout itemLayout = relativeItemBinding.container;
        TextView textView = relativeItemBinding.textView;
        mItemList.get(position).getActivityId();
        mItemList.get(position).getName();

        // Flushes pending data-binding work now instead of on the next frame, so the row is
        // complete before RecyclerView measures it.
        bindingHolder.getBinding().executePendingBindings();
    }

    /**
     * 设置样式
     *
     * @param position
     * @param textView
     */
    private void initBlock(int position, TextView textView) {
        int temp_position = position % 6;
        switch (temp_position) {
            case 0:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
            case 1:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
            case 2:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
            case 3:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
            case 4:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
            case 5:
                textView.setBackgroundResource(R.mipmap.icon_one_entrance);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Caches the binding and root view per holder. DataBindingUtil.bind on the inflated view gives
     * the same binding that getBinding returns on later binds.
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

        /**
         * Attaches a click handler to the row's root view.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }


    /**
     * Callback contract that reports a tapped block by adapter position.
     */
    public interface HorizontalBlockListener {
        public void onItemClick(int position);
    }
}
