/*
 * Runs an endless horizontal carousel of categories by reporting a huge item count and mapping
 * each adapter position back onto the list with a modulo, so scrolling wraps around. Each card
 * shows the image, badges for last-trained and new categories, the name, the training count and an
 * index/total label. A single shared click listener reads the category back from a view tag, opens
 * that category's detail screen and records a tracking event.
 */
package com.torderio.cn.productzone.ui.adapter.sprotvideov2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.model.sprotvideov2.VideoType;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SportVideoListHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<SportVideoCategory> mList;


    public SportVideoListHeaderAdapter(Context context, List<SportVideoCategory> mList) {
        this.mList = mList;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {

        //解决无限循环滑动留最大item个数 如果item为零 item个数就为零否则为item个数的很大很大的数字；
        if (mList.size() > 0) {
            return 1000000000;
        } else {
            return mList.size();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         // Maps the virtual position onto the real list. For example, with 4 categories position 9
         // becomes 1, so the second category is shown with index "2/" and total "4".
         position = position % mList.size();
        SportVideoCategory item = mList.get(position);

        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        //加载图片
        GlideUtil.loadImage(item.getImgResource().getUri(), itemViewHolder.imageView);
        if (item.isLastTrainingCategory()) {
            itemViewHolder.item_mindoing.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.item_mindoing.setVisibility(View.GONE);
        }

        if (item.isNewCategory()) {
            itemViewHolder.item_minnew.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.item_minnew.setVisibility(View.GONE);
        }
        //分类名称  和 训练人数
        itemViewHolder.item_title.setText(item.getName());
        itemViewHolder.item_train.setText(inflater.getContext().getResources().getString(R.string.sport_video_list_23_title_des, item.getTrainingNum() + ""));
        //item点击事件
        itemViewHolder.itemView.setOnClickListener(clickListener);
        // 分类传递给点击事件
        itemViewHolder.itemView.setTag(R.layout.my_image, item);
        itemViewHolder.item_index.setText((position + 1) + "/");
        itemViewHolder.item_order.setText(mList.size() + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.my_image,
                viewGroup,
                false));
    }

    //点击事件
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            SportVideoCategory category = (SportVideoCategory) v.getTag(R.layout.my_image);
            if (category != null) {
                // Opens the detail screen by category id, then reports the id, name and minute23
                // type to TrackReporter.
                new ActivityNavigator(inflater.getContext()).openSportVideoDetailByCategory(category.getId());
                TrackReporter.getInstance().trackSportsVideoDetail(category.getId(), category.getName(), VideoType.minute23);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView item_mindoing;
        public ImageView item_minnew;
        public TextView item_title;
        public TextView item_train;
        public TextView item_order;
        public TextView item_index;

        public ItemViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.item_image);
            item_mindoing = (ImageView) view.findViewById(R.id.item_mindoing);
            item_minnew = (ImageView) view.findViewById(R.id.item_minnew);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_train = (TextView) view.findViewById(R.id.item_train);
            item_order = (TextView) view.findViewById(R.id.item_order);
            item_index = (TextView) view.findViewById(R.id.item_index);
        }
    }
}
