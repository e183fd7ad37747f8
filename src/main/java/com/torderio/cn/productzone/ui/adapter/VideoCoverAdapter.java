/*
 * Shows a row of video cover frames as square tiles a fifth of the screen wide and reports taps to
 * a registered callback. The constructor computes one LayoutParams from the screen width, and
 * onBindViewHolder applies it to each cover image and overlay. Each bind also sets the CoverItem
 * on the layout's data binding and attaches a ViewClickListener for that position. A tap first
 * clears the selected flag on every CoverItem, then hands the position and item to the callback;
 * no notify call is made here.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.CoverItem;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.ui.widget.dragandsort.ItemTouchHelperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class VideoCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CoverItem> mList;
    private RelativeLayout.LayoutParams params;

    public VideoCoverAdapter(Context context, List<CoverItem> list) {
        mContext = context;
        mList = list;
        // Integer division drops the remainder: a 1080 px wide screen gives 216 px tiles. All
        // tiles share this one params instance.
        int size = ScreenUtils.getScreenWidth(context) / 5;
        params = new RelativeLayout.LayoutParams(size, size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_video_cover, null);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Sets the item on the binding and applies it immediately so the row does not draw
            // stale data from a recycled holder.
            myViewHolder.getBinding().setVariable(BR.post, mList.get(position));
            myViewHolder.getBinding().executePendingBindings();
            final CoverItem item = mList.get(position);
            myViewHolder.imgCover.setLayoutParams(params);
            // The bitmap is drawn directly from the item, alongside the data binding.
            myViewHolder.imgCover.setImageBitmap(item.getBitmap());
            myViewHolder.viewCover.setLayoutParams(params);

            // A new listener is created on each bind and captures the position as of this bind.
            myViewHolder.getBinding().getRoot().setOnClickListener(new ViewClickListener(myViewHolder, position));
        }
    }

    /**
     * Implements ItemTouchHelperViewHolder with empty hooks, so being picked up or released for
     * dragging changes nothing on the tile.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ViewDataBinding binding;
        public SquareImageView imgCover;
        public ImageView viewCover;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            imgCover = (SquareImageView) itemView.findViewById(R.id.img_cover);

            viewCover = (ImageView) itemView.findViewById(R.id.view_cover);
        }

        @Override
        public void onItemSelected() {
            // 选中的ViewHolder
        }

        @Override
        public void onItemClear() {
            // 未选中的ViewHolder
        }


        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @NBSInstrumented
    class ViewClickListener implements View.OnClickListener {
        private MyViewHolder viewHolder;
        private int position = 0;

        public ViewClickListener(MyViewHolder viewHolder, int position) {
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);

            // Flags are cleared before the callback runs, so the callback sees every item
            // unselected.
            resetCoverStatus();
            CoverItem item = mList.get(position);

            // mCallback stays null until setOnCoverClickListener is called; a tap still clears the
            // flags in that case.
            if (null != mCallback) {
                mCallback.onCoverClick(position, item);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private CoverClickCallback mCallback;

    public interface CoverClickCallback {
        void onCoverClick(int position, CoverItem item);
    }

    /**
     * Only the model flags change here; visible tiles keep their current look until they are bound
     * again.
     */
    private void resetCoverStatus() {
        for (CoverItem item : mList) {
            item.setSelected(false);
        }
    }

    public void setOnCoverClickListener(CoverClickCallback callback) {
        mCallback = callback;
    }
}
