/*
 * Fills each horizontally scrolled row with one SportVideo for SportVideoDetailActivityV2:
 * thumbnail, "order. name" title and a time label. The row whose id matches the activity's
 * mSportVideo gets highlight colours, a playing icon and a different clock drawable. The row equal
 * to mCurrentPlaySprotVideo shows the playing tip instead of its duration. Those activity fields
 * are read only at bind time, so rows redraw only when the adapter is notified. One shared click
 * listener is set on every row; it can identify the row from the video and position stored as view
 * tags.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSportCategoryVideosListBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.util.GlideUtil;

import java.util.List;

public class SportVideosHScrollerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given, not copied, and may be null; getItemCount then reports 0, so no row is bound.
     */
    public List<SportVideo> videos;

    SportVideoDetailActivityV2 mContext;
    View.OnClickListener clickListener;

    public SportVideosHScrollerAdapter(List<SportVideo> list, SportVideoDetailActivityV2 context, View.OnClickListener listener) {
        videos = list;
        mContext = context;
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_category_videos_list, parent, false);
        BindingHolder bindingHolder = new BindingHolder(view);
        // The listener is attached once per holder, not on each bind, so it must read the current
        // row from the tags written in fillData.
        bindingHolder.setOnClickListener(clickListener);
        return bindingHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            // The position is within getItemCount, so get() stays inside the list.
            SportVideo video = videos.get(position);
            ((BindingHolder) holder).fillData(video, position);
        }
    }

    @Override
    public int getItemCount() {
        if (videos == null) {
            return 0;
        }
        return videos.size();
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private ItemSportCategoryVideosListBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            // Binds the inflated item layout, so every view used in fillData comes from this
            // binding.
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        public void fillData(SportVideo video, int pos) {
            GlideUtil.loadImage(video.getImgResource().getUri(), 0, binding.imgVideo);
            binding.tvVideoTitle.setText(video.getOrder() + ". " + video.getName());

            String id = "";
            if (mContext.mSportVideo != null) {
                id = mContext.mSportVideo.getId();
            }
            //正在播放时，改变文字样式
            if (video.getId().equals(id)) {
                binding.ivPlaying.setVisibility(View.VISIBLE);
                binding.tvVideoTitle.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                binding.tvVideoTime.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_time_s);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvVideoTime.setCompoundDrawables(drawable, null, null, null);
            } else {
                binding.tvVideoTitle.setTextColor(mContext.getResources().getColor(R.color.color_444444));
                binding.tvVideoTime.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                binding.ivPlaying.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_time);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvVideoTime.setCompoundDrawables(drawable, null, null, null);
            }

            // This check compares the whole object with equals(), separately from the id match
            // above, so the highlight and the playing tip can differ.
            if (mContext.mCurrentPlaySprotVideo != null && video.equals(mContext.mCurrentPlaySprotVideo)) {
                binding.tvVideoTime.setText(mContext.getString(R.string.sport_video_playing_tips));
            } else {
                binding.tvVideoTime.setText(String.format(mContext.getString(R.string.sport_video_time_tips), "" + getTime(video.getLength())));
            }
            // Applies the binding changes now rather than on the next frame, so a recycled row
            // does not briefly show old data.
            binding.executePendingBindings();
            // Both tags are keyed by resource ids so the click listener can read back the bound
            // video and its position.
            view.setTag(R.layout.item_sport_category_videos_list, video);
            view.setTag(R.id.ic_video_mask, pos);
        }

        /**
         * Turns seconds into whole minutes, rounding up any remainder: 125 gives 2 remainder 5, so
         * 3; 120 gives exactly 2; 0 gives 0.
         */
        public int getTime(int time) {
            int mtime = time / 60;
            int stime = time % 60;
            if (stime > 0) {
                mtime++;
            }
            return mtime;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
