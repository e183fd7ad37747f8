/*
 * Shows a grid of background image urls and reports taps on a cell's top area to a listener. The
 * entry equal to the selected url is marked as in use with a tag background, accent text colour
 * and a disabled top area. Each holder records its layout's original title, text colour, bottom
 * background and enabled state when it is created. Cells that are not selected are reset to those
 * values, so a recycled cell does not keep the in-use look. setIndexUrl and setDate only store
 * values, and the views change on the next bind.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CardImageBinding;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class RecyclerViewUserBgGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClikListener;
    /**
     * Url compared with each list entry during bind; when it is null, no cell matches.
     */
    private String selectedUrl;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerViewUserBgGridAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        final CardImageBinding userBgItemBinding = (CardImageBinding) bindingHolder.getBinding();

        GlideUtil.loadImage(list.get(position), userBgItemBinding.imgCover);

        // For example, when the selected url equals the entry at position 2, only that cell shows
        // the in-use label with its top area disabled.
        if (list.get(position).equals(selectedUrl)) {
            userBgItemBinding.txtTitle.setText("使用中");
            userBgItemBinding.layoutTop.setEnabled(false);
            userBgItemBinding.layoutBottom.setBackground(context.getDrawable(R.drawable.userhome_bg_tag));
            userBgItemBinding.txtTitle.setTextColor(context.getResources().getColor(R.color.color_9385f5));
        } else {
            userBgItemBinding.txtTitle.setText(bindingHolder.defaultTitle);
            userBgItemBinding.layoutTop.setEnabled(bindingHolder.defaultTopEnabled);
            userBgItemBinding.layoutBottom.setBackground(bindingHolder.defaultBottomBg);
            userBgItemBinding.txtTitle.setTextColor(bindingHolder.defaultTitleColor);
        }

        // The position is the one captured at bind time. A tap gives the listener that position
        // and at once gives this cell the in-use look, while selectedUrl stays as it was, so after
        // a later rebind the look follows the url last given to setIndexUrl.
        userBgItemBinding.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClikListener.onItemClick(position);
                userBgItemBinding.txtTitle.setText("使用中");
                userBgItemBinding.layoutTop.setEnabled(false);
                userBgItemBinding.layoutBottom.setBackground(context.getDrawable(R.drawable.userhome_bg_tag));
                userBgItemBinding.txtTitle.setTextColor(context.getResources().getColor(R.color.color_9385f5));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_user_bg_item, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Replaces the list reference only; no change notification is sent from here.
     */
    public void setDate(List<String> list) {
        this.list = list;
    }

    public void setOnItemClikListener(RecyclerViewUserBgGridAdapter.OnItemClickListener onItemClikListener) {
        this.onItemClikListener = onItemClikListener;
    }

    public void setIndexUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;
        private CharSequence defaultTitle;
        private ColorStateList defaultTitleColor;
        private Drawable defaultBottomBg;
        private boolean defaultTopEnabled;

        /**
         * The defaults are read from the freshly inflated layout before any bind changes them,
         * which is what lets a reused holder be restored.
         */
        public BindingHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
            CardImageBinding cardBinding = (CardImageBinding) this.binding;
            this.defaultTitle = cardBinding.txtTitle.getText();
            this.defaultTitleColor = cardBinding.txtTitle.getTextColors();
            this.defaultBottomBg = cardBinding.layoutBottom.getBackground();
            this.defaultTopEnabled = cardBinding.layoutTop.isEnabled();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
