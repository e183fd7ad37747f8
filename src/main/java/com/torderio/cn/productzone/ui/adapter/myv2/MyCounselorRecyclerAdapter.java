/*
 * Shows counselors in item_mycounselor cards through a RecyclerView; the first card is styled as
 * the current counselor and the rest as plain cards. Each bind reads the profile and relationship
 * of one MyCounselorInfo and fills in the name, nickname line, level and avatar. It then chooses
 * which of the header, action and footer layouts show and take clicks, based on position and
 * follow status. All clickable layouts share one View.OnClickListener and carry the row position
 * as their tag, so the listener can tell rows apart.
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
import com.torderio.cn.productzone.databinding.AvatarCardBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;

import java.util.List;

public class MyCounselorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "MyCoinRecyclerAdapter";

    private Context mContext;
    private List<MyCounselorInfo> mListData;

    public MyCounselorRecyclerAdapter(Context context, List<MyCounselorInfo> listData) {
        mContext = context;
        mListData = listData;
    }

    /**
     * Returns the shared listener stored by setClickListener, or null if none was set.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;

        MyCounselorInfo item = mListData.get(position);
        // Profile and relationship are used without a null check, so every item must carry both.
        CusProfile updCustomerInfo = item.getProfile();
        RelationShip relationShip = item.getRelationShip();

        AvatarCardBinding viewBinding = (AvatarCardBinding) bindingHolder.getBinding();

        // Last name and first name are joined with no separator.
        viewBinding.timeText.setText(updCustomerInfo.getLastName() + updCustomerInfo.getFirstName());
        viewBinding.descText.setText(mContext.getResources().getString(R.string.my_counselor_nickName_text) + updCustomerInfo.getNickName());
        viewBinding.countText.setText(updCustomerInfo.getConsultantLevel());
        viewBinding.avatar.setCustomerID(updCustomerInfo.getCustomerId(), "120x120");
        // All three listeners are dropped first because rows are recycled; the branches below
        // attach the listener only to the layouts that should react for this row.
        viewBinding.headerLayout.setOnClickListener(null);
        viewBinding.actionLayout.setOnClickListener(null);
        viewBinding.footerLayout.setOnClickListener(null);
        // Follow status 1 counts as following. On the first card, following shows the action
        // layout in place of the header; otherwise the header shows the add-follow text. Either
        // way the footer is shown and clickable.
        if (position == 0) {
            if(relationShip.getFollowsStatus() == 1){
                viewBinding.headerLayout.setVisibility(View.GONE);
                viewBinding.actionLayout.setVisibility(View.VISIBLE);
                // clickListener is read at bind time, so it must be set before rows are bound;
                // rows bound earlier keep whatever listener was there then.
                viewBinding.actionLayout.setOnClickListener(clickListener);
                viewBinding.actionLayout.setTag(position);
            } else {
                viewBinding.headerLayout.setVisibility(View.VISIBLE);
                viewBinding.actionLayout.setVisibility(View.GONE);
                viewBinding.nameText.setText(mContext.getString(R.string.addfollow));
                viewBinding.headerLayout.setOnClickListener(clickListener);
                viewBinding.headerLayout.setTag(position);
            }
            viewBinding.headerLayout.setBackgroundResource(R.drawable.bg_round_15_rect_stroke_white);
            viewBinding.actionLayout.setBackgroundResource(R.drawable.bg_round_15_rect_stroke_white);
            viewBinding.footerLayout.setOnClickListener(clickListener);
            viewBinding.footerLayout.setTag(position);
            viewBinding.contentLayout.setBackgroundResource(R.mipmap.current_card_bg);
            viewBinding.badge.setVisibility(View.VISIBLE);
            viewBinding.timeText.setTextColor(mContext.getResources().getColor(R.color.white));
            viewBinding.countText.setTextColor(mContext.getResources().getColor(R.color.white));
            viewBinding.descText.setTextColor(mContext.getResources().getColor(R.color.white));
            viewBinding.footerLayout.setVisibility(View.VISIBLE);
            viewBinding.nameText.setTextColor(mContext.getResources().getColor(R.color.white));
            viewBinding.actionText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // Other cards always show the header, with the following label for status 1 and the
            // add-follow text otherwise, and hide the action and footer. They use dark text on a
            // white background instead of the white text on the card image used by the first card.
            viewBinding.headerLayout.setVisibility(View.VISIBLE);
            viewBinding.actionLayout.setVisibility(View.GONE);
            viewBinding.footerLayout.setVisibility(View.GONE);
            if(relationShip.getFollowsStatus() == 1){
                viewBinding.nameText.setText(mContext.getString(R.string.my_rc_customer_following_lable));
            } else {
                viewBinding.nameText.setText(mContext.getString(R.string.addfollow));
            }
            viewBinding.headerLayout.setOnClickListener(clickListener);
            viewBinding.headerLayout.setTag(position);
            viewBinding.contentLayout.setBackgroundResource(R.drawable.bg_circular_ffffff);
            viewBinding.badge.setVisibility(View.GONE);
            viewBinding.timeText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            viewBinding.countText.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewBinding.descText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            viewBinding.nameText.setTextColor(mContext.getResources().getColor(R.color.color_f670b2));
            viewBinding.actionText.setTextColor(mContext.getResources().getColor(R.color.color_f670b2));

            viewBinding.headerLayout.setBackgroundResource(R.mipmap.btn_follow_bg);
            viewBinding.actionLayout.setBackgroundResource(R.mipmap.btn_follow_bg);
        }
    }

    /**
     * Shared by every clickable layout in every card; while null, those layouts get no listener.
     */
    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_mycounselor, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Binds the row view once at creation; onBindViewHolder casts the result to the card's
     * generated binding type.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
