/*
 * Shows blocked users as item_black_user_layout rows bound to a CusProfile. Two kinds of taps are
 * reported by adapter position to a BlackUserListener. A tap on the whole row goes to onUserClick;
 * a tap on profileLayout goes to onBlackStatusClick. The caller owns both the list and the
 * listener and maps the returned position back to a user.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.AvatarProfileBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class BlackUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference. A null list shows no rows.
     */
    private List<CusProfile> mData;
    private BlackUserListener mBlackUserListener;
    private Context mContext;

    public BlackUserAdapter(Context context, List<CusProfile> data, BlackUserListener mUserListener) {
        this.mContext = context;
        this.mData = data;
        this.mBlackUserListener = mUserListener;
    }
    /**
     * Both callbacks receive the position captured when the row was bound, not the user object.
     */
    public interface BlackUserListener{
        void  onUserClick(int pos);
        void onBlackStatusClick(int pos);
    }


    @Override
    public int getItemCount() {
        return mData==null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CusProfile item = mData.get(position);
        BindingHolder bindingHolder = (BindingHolder) holder;
        final AvatarProfileBinding binding = (AvatarProfileBinding) bindingHolder.getBinding();
        binding.setVariable(BR.cusProfile, item);
        // The position is captured at this bind, and a row keeps it until it is bound again.
        bindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(mBlackUserListener!=null){
                    mBlackUserListener.onUserClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // profileLayout has its own listener, so its taps go to onBlackStatusClick and not to the
        // row listener.
        binding.profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mBlackUserListener.onBlackStatusClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bindingHolder.binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_black_user_layout, parent, false);
        return new BindingHolder(view);
    }



    /**
     * Binds the item view once at creation and keeps that view, so setOnClickListener covers the
     * whole row.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = android.databinding.DataBindingUtil.bind(itemView);
            view = itemView;

        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }

}
