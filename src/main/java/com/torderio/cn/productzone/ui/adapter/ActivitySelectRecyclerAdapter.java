/*
 * Binds a list of ActivityInfo items to item_activity_list rows through data binding. It reports a
 * tapped row's position to a SelectActivityActivity.SelectActivityListener. onCreateViewHolder
 * inflates a row and wraps it in a BindingHolder, and onBindViewHolder fills that row from the
 * list entry at the same position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemActivityListBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.ui.activity.SelectActivityActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * ActivitySelectRecyclerAdapter
 * 活动选择activity界面的适配类
 */
public class ActivitySelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActivityInfo> mActivityList;
    private Context mContext;
    private SelectActivityActivity.SelectActivityListener mSelectActivityListener;

    public ActivitySelectRecyclerAdapter(List<ActivityInfo> mActivityList, Context mContext, SelectActivityActivity.SelectActivityListener selectActivityListener) {
        this.mActivityList = mActivityList;
        this.mContext = mContext;
        this.mSelectActivityListener = selectActivityListener;
    }

    @Override
    public int getItemCount() {
        return mActivityList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ActivityInfo activityInfo = mActivityList.get(position);
        // The cast holds because onCreateViewHolder only creates BindingHolder instances.
        ItemActivityListBinding activityHeaderBinding = (ItemActivityListBinding) ((BindingHolder) holder).getBinding();
        activityHeaderBinding.setVariable(BR.activity, activityInfo);
        // Both branches set the cover's visibility because rows are recycled: a holder last bound
        // to a selected item would otherwise keep its cover when it is reused for an unselected
        // one.
        if (activityInfo.getSelected()){
            activityHeaderBinding.coverImage.setVisibility(View.VISIBLE);
        }else {
            activityHeaderBinding.coverImage.setVisibility(View.GONE);
        }
        activityHeaderBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener gets the position captured at bind time, not the holder's current
                // position.
                mSelectActivityListener.onSelectActivity(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Applies the new variable now rather than on the next frame, so the row shows the right
        // item before it is drawn.
        activityHeaderBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false);
        return new BindingHolder(view);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View view) {
            super(view);
            // DataBindingUtil.bind attaches the generated binding to the view that is already
            // inflated.
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
