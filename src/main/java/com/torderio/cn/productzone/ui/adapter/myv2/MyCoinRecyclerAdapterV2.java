/*
 * Shows coin records in item_my_coin_layout rows through a RecyclerView. Each bind sets the record
 * as the row's binding variable, picks the date color by coin type and the background by whether
 * the row is last. It then flushes the binding so the row is complete before drawing.
 */
package com.torderio.cn.productzone.ui.adapter.myv2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CoinRecordBinding;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;

import java.util.List;

public class MyCoinRecyclerAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "MyCoinRecyclerAdapter";

    private Context mContext;
    private List<CustomerCoinRecordsResponse.CustomerRecordsBean> mListData;

    public MyCoinRecyclerAdapterV2(Context context, List<CustomerCoinRecordsResponse.CustomerRecordsBean> listData) {
        mContext = context;
        mListData = listData;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;

        CustomerCoinRecordsResponse.CustomerRecordsBean item = mListData.get(position);
        // 16 is the generated data-binding variable id the record is bound to
        bindingHolder.binding.setVariable(BR.myCoin, item);
        CoinRecordBinding viewBinding = (CoinRecordBinding) bindingHolder.getBinding();
        // Only the exact string "Income" gets color_333333; any other type, including null, gets
        // the other color.
        if("Income".equals(item.getCoinType())) {
            viewBinding.dateText.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            viewBinding.dateText.setTextColor(mContext.getResources().getColor(R.color.item_my_coin_font_color));
        }

        // The last row gets the rounded bottom background, and every other row is reset to plain
        // white because a recycled row may have been last before. With one record, position 0 is
        // also the last.
        if (position == getItemCount() - 1) {
            viewBinding.rootLayout.setBackgroundResource(R.drawable.bg_circular_white_botton);
        } else {
            viewBinding.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Applies the variable set above now rather than on the next frame.
        bindingHolder.binding.executePendingBindings();
    }


    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_my_coin_layout, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Binds the row view once at creation; onBindViewHolder casts the result to the row's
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
