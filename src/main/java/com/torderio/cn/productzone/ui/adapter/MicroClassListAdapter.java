/*
 * Lists micro classes, shows each one's progress state and offers start, continue or restart
 * actions. onBindViewHolder compares a class's completed count with its task total and picks one
 * of three states. Each state has its own line image, status label, icon and visible controls, and
 * the bind then rebuilds the category tag row. Taps are only forwarded to
 * MicroClassListClickListener with the row position; the adapter changes no data itself.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemMicroClassBinding;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassCategory;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 微课详情适配器
 */

public class MicroClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MicroClass> mData;
    private Context mContext;
    private MicroClassListClickListener mClickListener;

    /**
     * Callbacks receive the position captured at bind time. start is for a class not yet begun,
     * onReset starts over, and onContinue resumes.
     */
    public interface MicroClassListClickListener {
        void onItemClick(int position);

        void start(int position);

        void onContinue(int position);

        void onReset(int position);
    }

    public MicroClassListAdapter(Context context, List<MicroClass> mData, MicroClassListClickListener listener) {
        this.mContext = context;
        this.mData = mData;
        this.mClickListener = listener;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MicroClass model = mData.get(position);
        BindingHolder mHolder = ((BindingHolder) holder);
        ItemMicroClassBinding binding = ((ItemMicroClassBinding) mHolder.getBinding());
        binding.setVariable(BR.data, model);
        Drawable drawable = null;
        // A count of 0 means not started, a count equal to taskTotal means finished, and anything
        // else means in progress. Zero is tested first, so a class with a task total of 0 counts
        // as not started. Example: 3 of 5 done falls to the last branch, which shows the title
        // action, the subtitle action and the info block.
        if (model.getComplete() == 0) {
            binding.lineFive.setBackgroundResource(R.mipmap.line_purple_ver_micro_class);
            binding.priceText.setText("未开始");
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText("开始");
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_purple_unstart);
            binding.infoLayout.setVisibility(View.GONE);
        } else if (model.getComplete() == model.getTaskTotal()) {
            binding.lineFive.setBackgroundResource(R.mipmap.line_green_ver_micro_class);
            binding.priceText.setText("已完成");
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setText("再来一次");
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_green_complete);
            binding.infoLayout.setVisibility(View.GONE);

        } else {
            binding.lineFive.setBackgroundResource(R.mipmap.line_red_ver_micro_class);
            binding.priceText.setText("未完成");
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText("从头开始");
            drawable = mContext.getResources().getDrawable(R.mipmap.icon_red_going);
            binding.infoLayout.setVisibility(View.VISIBLE);
        }

        // Every branch assigns a drawable, so it is non-null here. setCompoundDrawables needs
        // explicit bounds, so they are set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.priceText.setCompoundDrawables(drawable, null, null, null);
        if (model.getCategories() != null && model.getCategories().size() > 0) {

            // Removes tags left from the row's previous binding, then adds one inflated tag view
            // per category name.
            binding.tagView.removeAllViews();
            for (final MicroClassCategory item : model.getCategories()) {
                binding.tagView.setHorizontalSpace(15);
                View tagItemView = LayoutInflater.from(mContext).inflate(R.layout.view_tag_item, null);
                TextView textView = (TextView) tagItemView.findViewById(R.id.text_tag);
                textView.setText(item.getName());
                binding.tagView.addView(tagItemView);
            }
            binding.tagView.setVisibility(View.VISIBLE);

        }else {
            // The old tag views are hidden, not removed.
            binding.tagView.setVisibility(View.GONE);
        }
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The title acts as the continue action and is visible only for classes in
                // progress.
                if (mClickListener != null) mClickListener.onContinue(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // One control serves two purposes. With no completed tasks it starts the class;
                // otherwise it resets, which covers both the finished and the in-progress states.
                if (mClickListener != null)
                    if (model.getComplete() == 0) mClickListener.start(position);
                    else mClickListener.onReset(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The whole-row listener only runs the instrumentation hooks and forwards nothing.
        mHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The four other vertical lines are always dimmed to 30% opacity, while lineFive carries
        // the state colour.
        binding.lineOne.setAlpha(0.3f);
        binding.lineTwo.setAlpha(0.3f);
        binding.lineThree.setAlpha(0.3f);
        binding.lineFour.setAlpha(0.3f);

        // Applies pending binding changes now, so the row is complete before it is measured and
        // drawn.
        mHolder.binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class,
                parent, false);
        return new BindingHolder(rootView);
    }
}
