/*
 * Drives an expandable list of video categories (groups) and their videos (children) for the sport
 * video detail activity. The constructor converts fixed dp sizes to pixels once, and the row
 * holders use them for padding, divider heights and thumbnails. Group rows change their marker,
 * icon, title size and padding with the expanded state. Child rows highlight the video whose id
 * matches the stored current play id. The last child in each group gets a thicker divider.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SportVideoExpandableListAdapter extends BaseExpandableListAdapter{

    public List<SportVideoCategory> categories = new ArrayList<SportVideoCategory>();
    public SportVideoDetailActivityV2 mContext;
    /**
     * Pixel sizes precomputed in the constructor: 15dp padding, 3dp and 0.5dp divider heights, an
     * 85x56dp thumbnail and a 3dp corner radius.
     */
    int padding = 0 ;
    int b_height = 0;
    int s_height = 0;
    int image_w = 0;
    int image_h = 0;
    int radius = 0;

    public SportVideoExpandableListAdapter(SportVideoDetailActivityV2 context, List<SportVideoCategory> categories){
        this.categories = categories;
        mContext = context;
        padding = DensityUtil.dip2px(mContext, 15f);
        b_height = DensityUtil.dip2px(mContext, 3f);
        s_height = DensityUtil.dip2px(mContext, 0.5f);
        image_w = DensityUtil.dip2px(mContext, 85f);
        image_h = DensityUtil.dip2px(mContext, 56f);
        radius = DensityUtil.dip2px(mContext, 3f);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SportVideo> list = categories.get(groupPosition).getVideos();
        // A category with a null video list counts as having no children; getChild and
        // getChildView read the list directly, so they rely on positions being within this count.
        return list==null?0:list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHold holder = null ;
        // A recycled view is reused only when its tag holds a GroupHold; otherwise the group
        // layout is inflated and its views are looked up afresh.
        if(convertView == null ||  !(convertView.getTag() instanceof GroupHold)){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sport_all_category_list,null);
            holder = new GroupHold();
            holder.findViews(convertView);
        }else{
            holder =  (GroupHold) convertView.getTag();
        }
        holder.fillData(categories.get(groupPosition),isExpanded,groupPosition);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHold holder = null ;
        if(convertView == null || !(convertView.getTag() instanceof GroupHold)){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sport_all_videos_list,null);
            holder = new ChildHold();
            holder.findViews(convertView);
        }else{
            holder = (ChildHold) convertView.getTag();
        }
        // The child at childPosition must exist in the group's video list, because it is read
        // without bounds or null checks.
        holder.fillData(categories.get(groupPosition).getVideos().get(childPosition),groupPosition,childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Converts seconds to whole minutes, rounding any remainder up. For example, 125 gives 2
     * minutes with 5 seconds left over, so 3; 120 gives exactly 2; 0 gives 0.
     */
    public  int getTime(int time){
        int mtime = time/60;
        int stime = time%60;
        if(stime > 0){
            mtime++;
        }
        return mtime;
    }

    /**
     * setCompoundDrawables draws using the drawable's existing bounds, so the bounds are set to
     * its minimum size first; the icon goes on the left of the text.
     */
    public void setIcon(TextView textView, int res){
        Drawable drawable= mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public class GroupHold{
        View group;
        TextView tv_category_title,tv_category_count;
        View select_flag;
        ImageView ic_expand;

        public void findViews(View group){
            tv_category_title = (TextView) group.findViewById(R.id.tv_category_title);
            tv_category_count = (TextView) group.findViewById(R.id.tv_category_count);
            select_flag =  group.findViewById(R.id.select_flag);
            ic_expand =  (ImageView)  group.findViewById(R.id.ic_expand);
            this.group = group;
        }
        /**
         * An expanded group shows select_flag, the up icon, a 17sp title and no bottom padding. A
         * collapsed group hides the flag and uses the down icon, a 14sp title and padding on both
         * top and bottom. Every attribute is set in both branches because group views can be
         * reused.
         */
        public void fillData(SportVideoCategory category,boolean isExpand,int pos){
            tv_category_title.setText(category.getName());
            // The count text is the group's child count followed by a fixed suffix, so a null
            // video list shows 0.
            tv_category_count.setText(getChildrenCount(pos) + "次训练");
            if(!isExpand){
                select_flag.setVisibility(View.GONE);
                ic_expand.setImageResource(R.mipmap.icon_down);
                tv_category_title.setTextSize(14);
                group.setPadding(0,padding,0,padding);
            }else{
                select_flag.setVisibility(View.VISIBLE);
                ic_expand.setImageResource(R.mipmap.icon_sport_up);
                tv_category_title.setTextSize(17);
                group.setPadding(0,padding,0,0);
            }
        }
    }
    public class  ChildHold{
        ImageView ic_video_icon,ic_video_mask;
        TextView tv_video_title,tv_video_duration,tv_fatburning_kcal,tv_instrument;
        View item_line ;
        /**
         * Cast from item_line's layout params, so item_line must sit directly inside a
         * LinearLayout; fillData changes its height in place.
         */
        LinearLayout.LayoutParams layoutParams;

        public void findViews(View group){
            ic_video_icon = (ImageView) group.findViewById(R.id.ic_video_icon);
            ic_video_mask =  (ImageView) group.findViewById(R.id.ic_video_mask);
            tv_video_title = (TextView) group.findViewById(R.id.tv_video_title);
            tv_video_duration = (TextView) group.findViewById(R.id.tv_video_duration);
            tv_fatburning_kcal = (TextView) group.findViewById(R.id.tv_fatburning_kcal);
            tv_instrument = (TextView) group.findViewById(R.id.tv_instrument);
            item_line =  group.findViewById(R.id.item_line);
            layoutParams = (LinearLayout.LayoutParams) item_line.getLayoutParams();
        }
        public void fillData(SportVideo video,int groupPosition,int childPosition){

            // Id of the video to highlight, read through PreferenceUtil2 under current_play_id; a
            // row matches when its video id equals it.
            String id = PreferenceUtil2.getString("current_play_id", MainApplication.getInstance().getProfile2().getContactId());

            GlideUtil.loadImage(video.getImgResource().getUri(),image_w,image_h,0,2,radius, ic_video_icon);
            tv_video_title.setText(video.getOrder() + ". " + video.getName());
            // Duration is shown in minutes rounded up by getTime and inserted into a string
            // resource template; calories are inserted the same way.
            tv_video_duration.setText(String.format(mContext.getString(R.string.sport_video_time_tips),""+getTime(video.getLength())));
            tv_fatburning_kcal.setText(String.format(mContext.getString(R.string.sport_video_kcal_tips),""+video.getCalorie()));
            String ins = video.getEquipment();
            // An empty or missing equipment value is shown as 无器械.
            if(StringUtils.isEmpty(ins)){
                ins = "无器械";
            }
            tv_instrument.setText(ins);

            // Both branches set every colour, the mask and all three icons, so a reused child view
            // never keeps the highlight of another video.
            if(video.getId().equals(id)){
                tv_video_title.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_video_duration.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_fatburning_kcal.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_instrument.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                ic_video_mask.setVisibility(View.VISIBLE);

                setIcon(tv_video_duration,R.mipmap.icon_time_s);
                setIcon(tv_fatburning_kcal,R.mipmap.icon_hot_s);
                setIcon(tv_instrument,R.mipmap.icon_qixie_s);
            }else{
                tv_video_title.setTextColor(mContext.getResources().getColor(R.color.color_444444));
                tv_video_duration.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                tv_fatburning_kcal.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                tv_instrument.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                ic_video_mask.setVisibility(View.GONE);

                setIcon(tv_video_duration,R.mipmap.icon_time);
                setIcon(tv_fatburning_kcal,R.mipmap.icon_hot);
                setIcon(tv_instrument,R.mipmap.icon_qixie);
            }

            List<SportVideo> list = categories.get(groupPosition).getVideos();
            int size = list.size() - 1;
            // Only the last child of a group gets the 3dp divider; the others get 0.5dp. For
            // example, a group of 4 videos gives size 3, so only child 3 is thick. The params
            // object is reassigned so the new height takes effect.
            if(size == childPosition){
                layoutParams.height = b_height;
                item_line.setLayoutParams(layoutParams);
            }else{
                layoutParams.height = s_height;
                item_line.setLayoutParams(layoutParams);
            }
        }
    }
}
