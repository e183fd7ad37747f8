/*
 * Lists users who favored an item, using item_article_share_like rows. Each row binds the user as
 * cusProfile, gives the avatar the user id, shows a relative favor time and shows a nickname with
 * a fallback text. setData swaps in a new list and redraws every row. A null list is allowed and
 * shows no rows.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FavorUserBinding;
import com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;

import java.util.List;

public class BgcFollowShareUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FavorBGCUser> mData;
    public BgcFollowShareUserAdapter(List<FavorBGCUser> data) {
        this.mData=data;
    }
    @Override
    public int getItemCount() {
        return mData==null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavorBGCUser profile = mData.get(position);
        BindingHolder bindingHolder = (BindingHolder) holder;
        FavorUserBinding binding = (FavorUserBinding) bindingHolder.getBinding();
        binding.setVariable(BR.cusProfile,profile);
        long favorTime = profile.getFavorTime();
        // A favor time of 0 counts as absent and hides the time text. Any other value is passed as
        // its decimal string to formatRelativeTime.
        if (0 == favorTime) {
            binding.timeText.setVisibility(View.GONE);
        } else {
            binding.timeText.setVisibility(View.VISIBLE);
            String time = DateTimeUtils.formatRelativeTime(favorTime + "", true);
            binding.timeText.setText(time);
        }
        // The avatar view receives the user id, not an image URL.
        binding.avatar.setCustomerID(profile.getId());
        if(StringUtils2.isEmpty(profile.getNickName())){
            binding.nameText.setText("未知用户");
        }else{
            binding.nameText.setText(profile.getNickName());
        }

        // Reads the holder's field directly. It is the same object getBinding returned above
        // unless setBinding replaced it.
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_share_like, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Replaces the reference without copying and redraws all rows. Passing null clears the list.
     */
    public void setData(List<FavorBGCUser> data) {
        this.mData=data;
        notifyDataSetChanged();
    }
    /**
     * Keeps the binding made from the item view, and the view itself, so a listener can be set on
     * the whole row.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = android.databinding.DataBindingUtil.bind(itemView);
            view=itemView;

        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener (listener);
        }
    }
}
