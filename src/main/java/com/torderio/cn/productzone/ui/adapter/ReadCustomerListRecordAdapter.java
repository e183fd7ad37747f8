/*
 * Lists who read an item, one row per reader entry, showing the reader's name, formatted phone
 * number and avatar looked up from a user map, plus how long ago the read happened. The list and
 * the map are both supplied by the caller and are read at bind time, with the map keyed by the
 * user id turned into a string.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CircleAvatarBinding;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUserIdList;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 浏览记录Adapter.
 */
public class ReadCustomerListRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GroupUserIdList> mList;
    /**
     * Keyed by the user id as a string; the constructor replaces this initial empty map with the
     * caller's map, which may be null.
     */
    HashMap<String, GroupUser> mUserHashMap = new  HashMap<String, GroupUser>();

    public ReadCustomerListRecordAdapter(List<GroupUserIdList> data, HashMap<String, GroupUser> map) {
        this.mUserHashMap = map;
        this.mList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_read_customer_list,
                        parent, false);
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BindingHolder bindingHolder = (BindingHolder) holder;
        CircleAvatarBinding binding = (CircleAvatarBinding) bindingHolder.getBinding();

        final GroupUserIdList item = mList.get(position);
        binding.setVariable(BR.data, item);
        // With a null map the name, subtitle and avatar are not set here at all, and only the read
        // time below is updated.
        if (mUserHashMap != null) {
            // The id is converted by string concatenation to match the map keys, so user id 42
            // looks up "42".
            if (item.getUserId() != null
                    && mUserHashMap.get("" + item.getUserId()) != null) {
                GroupUser user = mUserHashMap.get("" + item.getUserId());
                // The memo name is shown, with the nickname as the default value.
                String memoName = FormatUtils.valueOrDefault(user.getMemoName(), user.getNickName());
                binding.titleView.setText(memoName);

                // The phone line is removed from layout when no number is present, so an empty
                // subtitle takes no space.
                if (!StringUtils2.isEmpty(user.getPhoneNumber())) {
                    binding.subtitleView.setVisibility(View.VISIBLE);
                    binding.subtitleView.setText(FormatUtils.formatPhoneNumber(user.getPhoneNumber()));
                } else {
                    binding.subtitleView.setVisibility(View.GONE);
                }

                GlideUtil.loadImage(user.getAvatar(), R.mipmap.default_avatar, binding.avatarImage);
            } else {
                // A user id that is missing or not in the map still gets a row, labelled as an
                // unknown user with the default avatar.
                binding.titleView.setText("未知用户");
                binding.subtitleView.setVisibility(View.GONE);
                GlideUtil.loadImage("", R.mipmap.default_avatar, binding.avatarImage);
            }
        }

        //设置时间
        String timeAgo = DateTimeUtils.formatTimeAgoDetailed(item.getReadTime(), false);
        binding.nameView.setText(timeAgo);

        // Applies the data variable set above right away rather than on the next frame, so the
        // recycled row shows this item's values when it is laid out.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(mList) ? mList.size() : 0;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
