/*
 * Adapts a list of CusProfile entries to RecyclerView rows inflated from
 * item_follow_customer_layout, each with a follow control. For another user's row, a bind shows
 * either a tappable follow text or a follow badge image, depending on the follow value, plus a dot
 * icon when enabled. The signed-in user's own row hides all three. Follow taps and whole-row taps
 * are forwarded by position to the FollowViewClickListener given to the constructor.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ProfileBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.util.FollowViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FollowUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; both click handlers check it for null before forwarding.
     */
    private FollowViewClickListener followViewClickListener;

    private Context mContext;
    private List<CusProfile> mData;


    public FollowUserAdapter(Context mContext, List<CusProfile> mData, FollowViewClickListener followViewClickListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.followViewClickListener = followViewClickListener;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CusProfile mBean = mData.get(position);
        final BindingHolder bindingHolder = (BindingHolder) holder;

        ProfileBinding binding = (ProfileBinding) bindingHolder.getBinding();
        binding.setVariable(BR.cusProfile, mData.get(position));
        TextView textView = binding.detailView;
        ImageView imageView = binding.badgeView;
        int follow = mBean.getFollow();
        int followBy = mBean.getFollowBy();

        // Compares customer ids, so the row's id must be non-null. The signed-in profile from
        // MainApplication must be set before binding.
        if (!mBean.getCustomerId().equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
            // Only follow values 0 and 1 are handled. Any other value changes neither the text nor
            // the image, so both keep whatever state the view had before.
            if (follow == 0) {
                // The follow text gets its listener only in this case. The listener reports the
                // bind-time position to onFollow.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (followViewClickListener != null) {
                            followViewClickListener.onFollow(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else if (follow == 1) {
                // The image is set to follow_with first and replaced when followBy is 1. For
                // example, follow 1 with followBy 0 shows follow_with, and follow 1 with followBy
                // 1 shows follow_with_interest.
                imageView.setImageResource(R.mipmap.follow_with);
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (followBy == 1) {

                    imageView.setImageResource(R.mipmap.follow_with_interest);
                }
            }

            // The dot icon depends only on isEnableShowDot and is reached only for other users'
            // rows.
            if (mBean.isEnableShowDot()) {
                binding.iconView.setVisibility(View.VISIBLE);

            } else {
                binding.iconView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            binding.iconView.setVisibility(View.GONE);
        }
        // Set on every row, including the user's own. The holder attaches it to the root view, and
        // it reports onItemClick with the bind-time position.
        bindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (followViewClickListener != null) {
                    followViewClickListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindingHolder.binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses item_follow_customer_layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_customer_layout, parent, false);
        return new BindingHolder(view);

    }

    /**
     * Holds the binding created once from the inflated view. setOnClickListener attaches to the
     * row root.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private View mView;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            mView = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mView.setOnClickListener(onClickListener);
        }
    }

}
