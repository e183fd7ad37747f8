/*
 * Renders donation records as item_sportdonation rows. Each row shows the record's creation date
 * as yyyy.MM.dd and an HTML title built from the sport_donation_item_donation string resource. The
 * resource is filled with the calorie rounded to a whole number and the money amount wrapped in a
 * color tag. The data list is held by reference, so changes to it appear after the host notifies
 * the adapter.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSportdonationBinding;
import com.torderio.cn.productzone.share.SportDonationPresenter;
import com.torderio.cn.productzone.model.sportvideo.DonationRecordResponse;
import com.torderio.cn.productzone.ui.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 运动捐赠适配器
 */

public class SportDonationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DonationRecordResponse.DonationListBean> mData;
    private SportDonationPresenter mListener;
    private int screenWidth = 0;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * The pattern "#" prints a whole number with no grouping separators. Math.round at the call
     * site has already dropped the fraction, so 152.6 becomes "153".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");
    public SportDonationAdapter(Context context, List<DonationRecordResponse.DonationListBean> data, SportDonationPresenter listener) {
        this.mContext = context;
        this.mData = data;
        this.mListener = listener;
        screenWidth = (int) (ScreenUtils.getScreenWidth(context)-2*context.getResources().getDimension(R.dimen.padding_10));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sportdonation, parent, false);
       return new BindingHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DonationRecordResponse.DonationListBean donationListBean = mData.get(position);
        final BindingHolder bindingHolder = (BindingHolder) holder;

        // getCreatedDate() is read as epoch milliseconds by new Date(long), then formatted with
        // the shared yyyy.MM.dd pattern.
        bindingHolder.binding.valueText.setText(simpleDateFormat.format(new Date(donationListBean.getCreatedDate())));
        // The resource's first placeholder receives the rounded calorie and the second receives
        // the money wrapped in a font tag. Html.fromHtml on the next line turns that tag into the
        // colored span.
        String content=mContext.getResources().getString(R.string.sport_donation_item_donation,decimalFormat.format(Math.round(donationListBean.getCalorie())),"<font color='#ff7693'>" +donationListBean.getMoney()+"</font>");
        bindingHolder.binding.titleText.setText(Html.fromHtml(content));
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the generated ItemSportdonationBinding typed, so onBindViewHolder reaches valueText
     * and titleText directly. setOnClickListener attaches to the row's root view.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ItemSportdonationBinding binding;
        private View view;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
