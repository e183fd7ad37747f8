/*
 * Shows customer coin records in a RecyclerView through data binding, with one row layout for
 * every item. Each record is bound to the layout's homeBottomMore variable. Only the row at
 * position 0 shows firstItemView.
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
import com.torderio.cn.productzone.databinding.ItemMyCoinBinding;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;

import java.util.List;

public class MyCoinRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MyCoinRecyclerAdapter";
    private Context mContext;
    private List<CustomerCoinRecordsResponse.CustomerRecordsBean> mListData;

    public MyCoinRecyclerAdapter(final Context context, final List<CustomerCoinRecordsResponse.CustomerRecordsBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }


    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = R.layout.item_my_coin_layout;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new BindingHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder viewHolder = (BindingHolder) holder;
        // The record is handed to the layout under the variable name homeBottomMore; the layout's
        // expressions read the record's fields from it.
        viewHolder.binding.setVariable(BR.homeBottomMore, mListData.get(position));
        ItemMyCoinBinding itemBinding = (ItemMyCoinBinding) viewHolder.getBinding();
        // Both branches set the visibility because holders are recycled; a holder reused from
        // position 0 would otherwise keep firstItemView visible.
        if (position == 0) {
            itemBinding.firstItemView.setVisibility(View.VISIBLE);
        } else {
            itemBinding.firstItemView.setVisibility(View.GONE);
        }
        // Applies the binding immediately so a reused row shows its new record at once.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since size is read without a null check.
        return mListData.size();
    }

    /**
     * Keeps the data binding attached to the row view when the holder is created, so binding
     * happens once per holder rather than once per bind.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
