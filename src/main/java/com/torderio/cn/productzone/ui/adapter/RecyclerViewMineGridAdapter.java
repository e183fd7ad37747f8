/*
 * Shows the entries of the mine page in a grid, one cell per MineInfo with its number, title and
 * an optional tip icon, and reports taps as positions to one listener. Each cell's click handler
 * is created once with its holder. The position it reports comes from the view's tag, which every
 * bind rewrites, so recycled cells report their current position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageTextsBinding;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class RecyclerViewMineGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MineInfo> list;
    /**
     * Must be set through setOnItemClikListener before any cell is tapped, since the click handler
     * calls it without a null check.
     */
    private OnItemClickListener onItemClikListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerViewMineGridAdapter(Context context, List<MineInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the cell count.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        ImageTextsBinding mineMiddleBinding = (ImageTextsBinding) bindingHolder.getBinding();

        MineInfo info = list.get(position);
        if (info != null) {
            // getTitle fills the subtitle view and getNumber fills the title view.
            mineMiddleBinding.subtitleText.setText(info.getTitle());
            mineMiddleBinding.titleText.setText(info.getNumber());
            // The tip icon is removed from layout when it is not wanted, rather than just hidden.
            if (info.isTipIcon()) {
                mineMiddleBinding.icon.setVisibility(View.VISIBLE);
            } else {
                mineMiddleBinding.icon.setVisibility(View.GONE);
            }
            // Stored so the shared click handler knows which position this cell shows now.
            bindingHolder.itemView.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mine_middle, parent, false);
        BindingHolder holder = new BindingHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the position set at the last bind rather than capturing one, so the
                // handler stays correct after the holder is reused.
                onItemClikListener.onItemClick((Integer) v.getTag());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return holder;
    }

    public void setOnItemClikListener(RecyclerViewMineGridAdapter.OnItemClickListener onItemClikListener) {
        this.onItemClikListener = onItemClikListener;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
