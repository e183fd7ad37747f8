/*
 * Fills a horizontal strip with the videos of one category on the detail activity. It reads two of
 * the activity's fields: mSportVideo, whose matching row gets the highlight colors, mask and icon,
 * and mCurrentPlaySprotVideo, whose row shows the playing label instead of a duration. The click
 * listener passed in is attached to each row when it is created. Each bind tags the row with its
 * video and position so that listener can tell which row was tapped.
 */
package com.torderio.cn.productzone.ui.adapter.sprotvideov2;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CardBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.util.GlideUtil;

import java.util.List;

public class SportVideosHScrollerAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SportVideo> videos;
    SportVideoDetailActivityV2 mContext;
    View.OnClickListener clickListener;

    public SportVideosHScrollerAdapterV2(List<SportVideo> videos, SportVideoDetailActivityV2 mContext, View.OnClickListener clickListener) {
        this.videos = videos;
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Rows are filled only when the holder is a BindingHolder, which is the only type
        // onCreateViewHolder creates.
        if (viewHolder instanceof BindingHolder) {

            ((BindingHolder) viewHolder).fillData(videos.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sport_category_videos_list,
                viewGroup,
                false);
        BindingHolder holder = new BindingHolder(mView);
        // The listener is attached once per holder rather than on every bind, because the per-row
        // data reaches it through the tags set in fillData.
        holder.setOnClickListener(clickListener);
        return holder;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private CardBinding binding;
        private View view;


        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public void fillData(SportVideo video, int position) {


            GlideUtil.loadImage(video.getImgResource().getUri(), 0, binding.coverImage);

            binding.contentView.setText(video.getOrder() + ". " + video.getName());
            // The highlight follows the activity's selected video, matched by id; with no
            // selection no row gets the highlight branch unless its id is equal to currentPlayId's
            // default.
            SportVideo current = mContext.mSportVideo;
            String currentPlayId = "";
            if (current != null) {
                currentPlayId = current.getId();
            }

            if (video.getId().equals(currentPlayId)) {
                binding.avatarImage.setVisibility(View.VISIBLE);
                binding.contentView.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                binding.nameView.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_time_s);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.nameView.setCompoundDrawables(drawable, null, null, null);
            } else {
                binding.contentView.setTextColor(mContext.getResources().getColor(R.color.color_444444));
                binding.nameView.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                binding.avatarImage.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_time);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.nameView.setCompoundDrawables(drawable, null, null, null);
            }

            // The playing state is matched with SportVideo.equals on the activity's current-play
            // video, not by id like the highlight above. A null current-play video leaves every
            // row showing its duration.
            SportVideo playing = mContext.mCurrentPlaySprotVideo;
            if (playing != null && video.equals(playing)) {
                binding.nameView.setText(mContext.getString(R.string.sport_video_playing_tips));
            } else {
                binding.nameView.setText(String.format(mContext.getString(R.string.sport_video_time_tips), getTime(video.getLength()) + ""));
            }
            binding.executePendingBindings();
            // The video is stored under R.layout.item_sport_category_videos_list and the position
            // under R.id.ic_video_mask. The click listener must read them back with these same
            // keys.
            view.setTag(R.layout.item_sport_category_videos_list, video);
            view.setTag(R.id.ic_video_mask, position);
        }


        public void setOnClickListener(View.OnClickListener clickListener) {
            view.setOnClickListener(clickListener);
        }

        /**
         * Rounds seconds up to whole minutes, the same way the expandable adapter does: 61 gives 1
         * with remainder 1, so 2, and 60 gives exactly 1.
         */
        public int getTime(int length) {
            int time = length / 60;
            if (length % 60 > 0) {
                time = time + 1;
            }
            return time;
        }

    }
}
