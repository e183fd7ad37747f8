/*
 * Shows the videos of one category as a row of cards from item_video_one, with each card's
 * background chosen by its position and the video name as its label. onBindViewHolder puts the
 * SportVideo on the card's root view as a tag and attaches one shared click listener. On click,
 * the listener reads that tag and opens the video detail using the category given through
 * setCategory, the video's id and its category type. It then records the click with
 * VideoType.minute1. setCategory must be called before any card is clicked, because the listener
 * reads the category's id.
 */
package com.torderio.cn.productzone.ui.adapter.sprotvideov2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ImageTextCardBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.model.sprotvideov2.VideoType;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ListUtils;

import java.util.HashMap;
import java.util.List;

public class SportOneVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportVideo> mList;
    private Context context;
    SportVideoCategory category;
    /**
     * Maps the keys "1" to "4" to the bg_7min backgrounds; the constructor fills it.
     */
    HashMap<String,Integer> picmap = new HashMap<>();


    public SportOneVideoListAdapter(Context context, List<SportVideo> mList) {
        picmap.put("1",R.mipmap.bg_7min1);
        picmap.put("2",R.mipmap.bg_7min2);
        picmap.put("3",R.mipmap.bg_7min3);
        picmap.put("4",R.mipmap.bg_7min4);
        this.mList = mList;
        this.context = context;
        this.category = category;
    }
    public SportVideoCategory getCategory() {
        return category;
    }

    public void setCategory(SportVideoCategory category) {
        this.category = category;
    }

    @Override
    public int getItemCount() {
        // When ListUtils.isNotEmpty rejects the list, zero items are reported instead of calling
        // size().
        if (ListUtils.isNotEmpty(mList)) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder itemHolder = (BindingHolder) holder;
        ImageTextCardBinding binding = (ImageTextCardBinding) itemHolder.getBinding();
        SportVideo video = mList.get(position);
        // The background cycles through four images by position. For example, position 5 gives mod
        // 1 and bg_1min2, while position 8 gives mod 0 and bg_1min1.
        int mod=position%4;
        int pic=R.mipmap.bg_1min1;
        if (mod==0){
            pic=R.mipmap.bg_1min1;
        }else if (mod==1){
            pic=R.mipmap.bg_1min2;
        }else if (mod==2){
            pic=R.mipmap.bg_1min3;
        }else {
            pic=R.mipmap.bg_1min4;
        }
        binding.icon.setImageResource(pic);
        binding.label.setText(video.getName());
        // Only the first card gets a 15dp left inset. The else branch clears it, since a recycled
        // first-card view could otherwise carry the padding to another position.
        if (position == 0) {
            binding.getRoot().setPadding(DensityUtil.dpToPx(context,15.0F), 0, 0, 0);
        }else{
            binding.getRoot().setPadding(0, 0, 0, 0);
        }
        binding.getRoot().setOnClickListener(clickListener);
        // The tag is keyed by the item_video_one layout id so the shared listener can find which
        // video was tapped.
        binding.getRoot().setTag(R.layout.item_video_one,video);
        // Flushes pending binding work now instead of on the next frame, so the card is complete
        // before it is laid out.
        binding.executePendingBindings();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own Context rather than the parent's; attachToRoot is false
        // because RecyclerView adds the view itself.
        return new BindingHolder( LayoutInflater.from(context)
                .inflate(R.layout.item_video_one, parent, false));
    }
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            SportVideo video = (SportVideo) view.getTag(R.layout.item_video_one);
            ActivityNavigator navigator = new ActivityNavigator(context);
            // The category comes from setCategory, not from the video, so the detail screen opens
            // under whichever category the adapter was last given.
            navigator.openSportVideoDetailWithType(category.getId(),video.getId(),video.getCategoryType());
            TrackReporter.getInstance().trackSportsVideoDetail(video.getId(), video.getName(), VideoType.minute1);
        }
    };

    public class BindingHolder extends RecyclerView.ViewHolder {

        private View mView;
        private ViewDataBinding binding;
        public BindingHolder(View mView) {
            super(mView);
            this.mView = mView;
            binding = DataBindingUtil.bind(mView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Sets a listener on the card's root view, which is the same view onBindViewHolder gives
         * its shared listener; whichever call runs last wins.
         */
        public void setOnClickListener(View.OnClickListener clickListener) {
            this.mView.setOnClickListener(clickListener);
        }
    }

    public interface OnClickItemListener {
        public void onClickItem(int position);
    }
}
