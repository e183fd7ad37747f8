/*
 * Holds a data binding created from the item view at construction and lets callers attach a click
 * listener to the whole item view; BgcCosmeticAdapter uses it for its rows.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;
    private View view;

    public CommonViewHolder(View itemView) {
        super(itemView);
        binding = android.databinding.DataBindingUtil.bind(itemView);
        view=itemView;

    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener (listener);
    }
}
