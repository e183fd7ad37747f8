/*
 * Binds a list of PoisDescription items to item_address_list rows and reports a tapped row's
 * position to an AddressListActivity.SelectAddressListener. The first row's address text is drawn
 * in the purple highlight color, and every other row uses the text colors the layout started with.
 * The name text is hidden when the item has no address description.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PoisDescriptionBinding;
import com.torderio.cn.productzone.model.weather.PoisDescription;
import com.torderio.cn.productzone.ui.activity.AddressListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PoisDescription> addressList;
    private Context mContext;
    private AddressListActivity.SelectAddressListener mSelectAddressListener;
    /**
     * The layout's own address text colors; they are saved from the first bound row and reused to
     * undo the purple on recycled rows.
     */
    private ColorStateList mDefaultAddressColor;

    public AddressRecyclerAdapter(List<PoisDescription> addressList, Context mContext, AddressListActivity.SelectAddressListener selectAddressListener) {
        this.addressList = addressList;
        this.mContext = mContext;
        this.mSelectAddressListener = selectAddressListener;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // 绑定对象 和 布局
        PoisDescription item = addressList.get(position);
        PoisDescriptionBinding itemDescriptionBinding = (PoisDescriptionBinding) ((BindingHolder) holder).getBinding();
        itemDescriptionBinding.setVariable(BR.poisDescription, item);
        // Both visibility branches are needed because a recycled row may still have the name
        // hidden from its previous item.
        if (TextUtils.isEmpty(item.getAddressDescription())) {
            itemDescriptionBinding.nameText.setVisibility(View.GONE);
        }else {
            itemDescriptionBinding.nameText.setVisibility(View.VISIBLE);
        }
        // These colors are saved before any setTextColor call in this adapter, so they are the
        // layout's original colors and not the purple. Example: when the holder used for position
        // 0 is later rebound at position 7, it gets these colors back instead of staying purple.
        if (mDefaultAddressColor == null) {
            mDefaultAddressColor = itemDescriptionBinding.addressText.getTextColors();
        }
        if (position == 0) {
            itemDescriptionBinding.addressText.setTextColor(mContext.getResources().getColor(R.color.default_purple_color));
        } else {
            itemDescriptionBinding.addressText.setTextColor(mDefaultAddressColor);
        }
        itemDescriptionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Reports the position captured at bind time.
                mSelectAddressListener.onSelectAddress(position);

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemDescriptionBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        return new AddressRecyclerAdapter.BindingHolder(view);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
