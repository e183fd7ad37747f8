/*
 * Shows a list of customers in item_my_customer rows through a RecyclerView, with two modes chosen
 * by isFollow. Each row combines three beans from one MyCustomerInfo: the profile for avatar, name
 * and region, the buy info for order count and last order date, and the optional share counts. In
 * the not-follow mode the action button and the region with a sex icon appear. In the follow mode
 * the button is hidden, and the region and name lines show either a remark name or a prompt to add
 * one. Every clickable part reports to the single OnItemClickListener with the row's position.
 */
package com.torderio.cn.productzone.ui.adapter.myv2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CustomerInfoBindingBase;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerShareCountResponse;
import com.torderio.cn.productzone.model.myv2.RcCustomersResponse;
import com.torderio.cn.productzone.ui.util.UserAddressUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class MyAttentionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "MyCoinRecyclerAdapter";

    private Context mContext;
    private List<MyCustomerInfo> mListData;
    /**
     * Read at each bind, so changing it affects only rows bound afterwards.
     */
    public boolean isFollow;

    public MyAttentionRecyclerAdapter(Context context, List<MyCustomerInfo> listData, boolean isFollow) {
        mContext = context;
        mListData = listData;
        this.isFollow = isFollow;
        // Bounds are set here once because setCompoundDrawables draws a drawable at its own
        // bounds; without bounds the icons would have no size.
        icon_man = context.getResources().getDrawable(R.mipmap.icon_my_man);
        icon_man.setBounds(0, 0, icon_man.getMinimumWidth(), icon_man.getMinimumHeight());
        icon_women = context.getResources().getDrawable(R.mipmap.icon_my_women);
        icon_women.setBounds(0, 0, icon_women.getMinimumWidth(), icon_women.getMinimumHeight());
        icon_pen = context.getResources().getDrawable(R.mipmap.icon_pen_nick);
        icon_pen.setBounds(0, 0, icon_pen.getMinimumWidth(), icon_pen.getMinimumHeight());
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Each of the three icons is created once per adapter and shared by every row that shows it.
     */
    Drawable icon_man, icon_women,icon_pen;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        MyCustomerInfo item = mListData.get(position);
        CustomerInfoBindingBase viewBinding = (CustomerInfoBindingBase) bindingHolder.getBinding();
        // The listener captures the position this row was bound with and does nothing while no
        // listener has been set through setOnItemClickListener.
        viewBinding.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(mItemClickListener != null){
                    mItemClickListener.onItemClick(v,position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Storing the position as a tag lets whoever handles the click read the row from the view
        // itself.
        viewBinding.actionButton.setTag(position);
        CusProfile newCustomer = item.getCusProfile();
        RcCustomersResponse.CustomerInfosBean customerInfosBean = item.getCustomerBuyInfoBean();
        MyCustomerShareCountResponse.ShareCountBean shareCountBean = item.getShareCountBean();

        // Profile and buy info are read without a null check, so every item must carry both; only
        // the share counts may be missing.
        viewBinding.avatar.setCustomerID(newCustomer.getCustomerId(), "120x120");
        // The count is turned into text and placed in a string resource whose markup Html.fromHtml
        // renders.
        viewBinding.buyCountText.setText(Html.fromHtml(mContext.getString(R.string.my_rc_customer_buy_count_lable, "" + customerInfosBean.getOrder_count())));
        viewBinding.nicknameText.setText(newCustomer.getNickName());
        viewBinding.lastBuyTimeText.setText(Html.fromHtml(mContext.getString(R.string.my_rc_customer_last_buy_time_lable, DateTimeUtils.formatDateFromString(customerInfosBean.getLast_order_date() + ""))));

        // Both share views are hidden first because rows are recycled; each is shown again only
        // for a count above zero, so a count of 0 keeps it hidden.
        viewBinding.shareHomeText.setVisibility(View.GONE);
        viewBinding.shareBgcLayout.setVisibility(View.GONE);
        if (shareCountBean != null) {
            if (shareCountBean.getShareCount() > 0) {
                viewBinding.shareHomeText.setText(Html.fromHtml(mContext.getString(R.string.my_rc_customer_share_home_count_lable, "" + shareCountBean.getShareCount())));
                viewBinding.shareHomeText.setVisibility(View.VISIBLE);
            }
            if (shareCountBean.getShareBgcCount() > 0) {
                viewBinding.shareBgcText.setText(Html.fromHtml(mContext.getString(R.string.my_rc_customer_share_count_lable, "" + shareCountBean.getShareBgcCount())));
                viewBinding.shareBgcLayout.setVisibility(View.VISIBLE);
            }
        }
        // Makes the binding apply its pending changes now instead of on the next frame.
        bindingHolder.binding.executePendingBindings();

        // Clears icons left by a previous bind before the mode branch decides which icons to show.
        viewBinding.regionText.setCompoundDrawables(null,null,null,null);
        viewBinding.nicknameText.setCompoundDrawables(null,null,null,null);
        if(!isFollow){
            viewBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if(mItemClickListener != null){
                        mItemClickListener.onItemClick(v,position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            viewBinding.actionButton.setVisibility(View.VISIBLE);
            // The province, city and county ids are turned into strings and resolved to one
            // address text.
            String regionText = UserAddressUtil.getAddress(mContext,""+ newCustomer.getRegionProvinceID(),
                    ""+ newCustomer.getRegionCityID(),
                    ""+newCustomer.getRegionCountyID());
            viewBinding.regionText.setText(regionText);
            // Sex 0 gets the women icon; any other value, such as 1, gets the man icon, both drawn
            // at the right of the region text.
            if(newCustomer.getSex() == 0){
                viewBinding.regionText.setCompoundDrawables(null,null,icon_women,null);
            } else {
                viewBinding.regionText.setCompoundDrawables(null,null,icon_man,null);
            }
        } else {
            viewBinding.actionButton.setVisibility(View.GONE);
            // With a remark name, the region line shows the counselor nickname label plus the
            // nickname. The name line shows the remark with a pen icon and becomes the clickable
            // part, while the region line loses its listener and turns grey.
            if(!TextUtils.isEmpty(newCustomer.getRemarkName())){
                viewBinding.regionText.setText(mContext.getString(R.string.my_counselor_nickName_text) + newCustomer.getNickName());
                viewBinding.nicknameText.setText(newCustomer.getRemarkName());
                viewBinding.nicknameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mItemClickListener != null){
                            mItemClickListener.onItemClick(v,position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                viewBinding.regionText.setOnClickListener(null);
                viewBinding.nicknameText.setCompoundDrawables(null,null,icon_pen,null);
                viewBinding.regionText.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            } else {
                // Without a remark, the region line becomes a prompt with a pen icon at its left
                // and becomes the clickable part, and the name line's listener is removed.
                viewBinding.regionText.setText(mContext.getResources().getString(R.string.my_counselor_remark));
                viewBinding.regionText.setCompoundDrawables(icon_pen,null,null,null);
                viewBinding.regionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mItemClickListener != null){
                            mItemClickListener.onItemClick(v,position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                viewBinding.nicknameText.setOnClickListener(null);
                viewBinding.regionText.setTextColor(mContext.getResources().getColor(R.color.color_a498f5));
            }
        }
    }

    OnItemClickListener mItemClickListener;

    /**
     * Row click handlers read this field when clicked, so a listener set after binding still
     * receives clicks from rows already shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }
    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_my_customer, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Binds the inflated row view once at creation so onBindViewHolder can cast getBinding to the
     * row's generated binding type.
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

    /**
     * Receives the clicked view and the row position it was bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
