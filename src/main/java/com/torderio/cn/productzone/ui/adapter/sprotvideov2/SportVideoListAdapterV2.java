/*
 * Shows one card per SportVideoCategory in a RecyclerView, filled through data binding. Each card
 * has the category image and a training-count label placed at the bottom-left or bottom-right
 * according to the category's word direction. Taps report the adapter position to the listener
 * given through setOnItemClickListener. That listener must be set before any row is tapped,
 * because onClick calls it directly.
 */
package com.torderio.cn.productzone.ui.adapter.sprotvideov2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSportvideoListBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SportVideoListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<SportVideoCategory> mList;
    private OnClickItemListener onClickItemListener;


    public SportVideoListAdapterV2(Context context, List<SportVideoCategory> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // When ListUtils.isNotEmpty rejects the list, for example when it is null, the count is 0,
        // so onBindViewHolder never indexes it.
        if (ListUtils.isNotEmpty(mList)) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemSportvideoListBinding binding = (ItemSportvideoListBinding) ((BindingHolder) holder).getBinding();
        final SportVideoCategory item = mList.get(position);

//item点击事件
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onClickItemListener.onClickItem(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //加载图片
        SportVideoCategory.ImgResourceBean images = item.getImgResource();
        // A category without an image resource does not load one, so the view's image is cleared.
        if (images != null) {
            GlideUtil.loadImage(images.getUri(), binding.image);
        } else {
            binding.image.setImageDrawable(null);
        }

        // A word direction of 1 puts the label at the bottom-left, and any other value puts it at
        // the bottom-right. The params are set back on the view so the gravity change takes
        // effect.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.text.getLayoutParams();
        if (item.getWordDirection() == 1) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            binding.text.setLayoutParams(params);
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            binding.text.setLayoutParams(params);
        }

        binding.text.setText(item.getTrainingNum() + " 人训练过");
        // Applies pending binding changes at once, so the row is measured with its new content
        // before it is drawn.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sportvideo_list,
                viewGroup,
                false);
        return new BindingHolder(mView);
    }


    public void setOnItemClickListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }


    public interface OnClickItemListener {

        void onClickItem(int position);
    }


    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View mView;

        public BindingHolder(View view) {
            super(view);
            mView = view;
            // The row layout must be a data-binding layout so the binding can be cast to
            // ItemSportvideoListBinding when binding.
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            mView.setOnClickListener(clickListener);
        }
    }
}
