/*
 * Shows one sport video category as a banner page. createView inflates the my_sport_image layout
 * and caches its child views, then UpdateUI fills them from a SportVideoCategory and stores that
 * category on the root view as a tag. One shared click listener reads the tag back, opens the
 * detail screen for that category's id and reports the click. createView must run before UpdateUI,
 * since UpdateUI writes into the cached fields and the root view.
 */
package com.torderio.cn.productzone.ui.adapter.myv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.teltator.banner.holder.Holder;

public class MySportImageHolderView implements Holder<SportVideoCategory> {
    public ImageView imageView;
    public ImageView item_mindoing; // last doing
    public ImageView item_minnew; // new category
    public TextView item_title;//title
    public TextView item_train;//train num
    public TextView item_order;
    public TextView item_index;
    public View view;
    /**
     * The lambda parameter shadows the field, so this.view is the holder's own root view and is
     * used only for its Context. A tag that is null, as on a view never passed through UpdateUI,
     * makes the click do nothing.
     */
    View.OnClickListener clickListener = view -> {
        SportVideoCategory result = (SportVideoCategory) view.getTag(R.layout.my_image);
        if(result!=null) {
           new ActivityNavigator(this.view.getContext()).openSportVideoDetailByCategory(result.getId());
            TrackReporter.getInstance().clickMySportsVideoDetail();
        }
    };

    @Override
    public View createView(Context context) {
        // 加载布局
        view = LayoutInflater.from(context).inflate(R.layout.my_sport_image, null);
        init(view);
        return view;
    }

    public void init(View view) {
        imageView = (ImageView) view.findViewById(R.id.item_image);
        item_mindoing = (ImageView) view.findViewById(R.id.item_mindoing);
        item_minnew = (ImageView) view.findViewById(R.id.item_minnew);
        item_title = (TextView) view.findViewById(R.id.item_title);
        item_train = (TextView) view.findViewById(R.id.item_train);
        item_order = (TextView) view.findViewById(R.id.item_order);
        item_index = (TextView) view.findViewById(R.id.item_index);
    }

    @Override
    public void UpdateUI(Context context, final int position, SportVideoCategory data) {

        if (data.getImgResource() != null) {
            GlideUtil.loadImage(data.getImgResource().getUri(), R.mipmap.default_banner,2, imageView);
            GlideUtil.loadImage(data.getImgResource().getUri(), imageView);
        }
        //last doing
        if(data.isLastTrainingCategory()){
            item_mindoing.setVisibility(View.VISIBLE);
        }else{
            item_mindoing.setVisibility(View.GONE);
        }
        //new category
        if(data.isNewCategory()){
            item_minnew.setVisibility(View.VISIBLE);
        }else{
            item_minnew.setVisibility(View.GONE);
        }
        item_title.setText(data.getName());
        // The training count is turned into a String and passed as the format argument of this
        // string resource.
        String hasTrain = context.getResources().getString(R.string.sport_video_list_23_title_des,
                "" + data.getTrainingNum());
         item_train.setText(hasTrain);

        // Every page shares one listener; the category stored under the R.layout.my_image key is
        // what tells the pages apart.
        view.setOnClickListener(clickListener);
        view.setTag(R.layout.my_image, data);

    }
}
