/*
 * Lists a user's favourite sport videos. Each row shows category and video name, a cover, a
 * formatted length and a capped favourite count. Each row has two tap targets that forward the
 * bound position to OnFavoriteVideoListener: the info area cancels the favourite, and the rest of
 * the row opens the item. getData returns the list the adapter binds from, so callers can map a
 * reported position to its entry.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemMyFavoriteVideoBinding;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideo;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class MyFavoriteVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyFavoriteSportVideo> mData;
    private Context mContext;
    private OnFavoriteVideoListener mListener;

    /**
     * Both callbacks receive the position captured at bind time.
     */
    public interface OnFavoriteVideoListener {
        void setOnItemClick(int position);

        void setClickCancelFavorite(int position);
    }

    public MyFavoriteVideoAdapter(Context context, List<MyFavoriteSportVideo> mData, OnFavoriteVideoListener listener) {
        this.mContext = context;
        this.mData = mData;
        this.mListener = listener;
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

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyFavoriteSportVideo model = mData.get(position);
        BindingHolder mHolder = ((BindingHolder) holder);
        ItemMyFavoriteVideoBinding mBinding = ((ItemMyFavoriteVideoBinding) mHolder.getBinding());
        // A null entry skips filling the row and setting its listeners.
        if (model != null) {
            StringBuffer contentInfo = new StringBuffer();
            // Builds "category-video". StringBuffer is a CharSequence, so setText takes it without
            // conversion.
            contentInfo.append(model.getCategoryName()).append("-").append(model.getVideoName());
            mBinding.valueText.setText(contentInfo);
            MyFavoriteSportVideo.ImgResourceBean imgResource = model.getImgResource();

            // The cover loads only when an image resource is present.
            if (imgResource != null) {
                GlideUtil.loadImage(imgResource.getUri(), mBinding.iconImage);
            }
            mBinding.countText.setText(FormatUtils.formatDuration(model.getLength()));
            // 9999 is passed as the limit argument of formatCappedCount.
            mBinding.nameText.setText(FormatUtils.formatCappedCount(model.getFavoriteNum(), 9999));
            // mListener is called without a null check, so the adapter needs a non-null listener.
            // This tap is handled by the info area and does not also reach the root listener.
            mBinding.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.setClickCancelFavorite(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Taps anywhere outside the info area go to setOnItemClick.
            mHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.setOnItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
        // Applies pending bindings at once, even for a null entry.
        mHolder.binding.executePendingBindings();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_favorite_video,
                parent, false);
        return new MyFavoriteVideoAdapter.BindingHolder(rootView);
    }

    /**
     * Returns the field itself, not a copy, so changes made through it show after a refresh.
     */
    public List<MyFavoriteSportVideo> getData() {
        return mData;
    }
}
