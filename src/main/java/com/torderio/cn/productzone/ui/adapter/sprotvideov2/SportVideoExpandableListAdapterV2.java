/*
 * Builds the expandable list on the sport-video detail screen, with each SportVideoCategory as a
 * group and its videos as the group's children. Group rows show the category name and child count,
 * and change their icon, title size and padding when expanded. Child rows show a thumbnail, title,
 * duration in whole minutes, calories and equipment. The child row is highlighted when its id
 * matches the play id stored in preferences for the current user. Pixel sizes are computed once in
 * the constructor, and the inner holder classes read them together with the adapter's categories
 * list.
 */
package com.torderio.cn.productzone.ui.adapter.sprotvideov2;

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
import com.torderio.cn.productzone.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SportVideoExpandableListAdapterV2 extends BaseExpandableListAdapter {

    public SportVideoDetailActivityV2 mContext;
    public List<SportVideoCategory> categories = new ArrayList<>();

    /**
     * Pixel sizes converted from dp once: padding for group rows, b_height and s_height for the
     * divider under last and other children, and image_w, image_h and radius for thumbnail
     * loading.
     */
    int padding = 0, b_height = 0, s_height = 0, image_w = 0, image_h = 0, radius = 0;

    /**
     * The passed list replaces the field's initial empty list and is kept by reference, not
     * copied, so the caller and the adapter share it.
     */
    public SportVideoExpandableListAdapterV2(SportVideoDetailActivityV2 context, List<SportVideoCategory> categories) {
        this.categories = categories;
        mContext = context;
        padding = DensityUtil.dpToPx(mContext, 15);
        b_height = DensityUtil.dpToPx(mContext, 3);
        s_height = DensityUtil.dpToPx(mContext, 0.5f);
        image_w = DensityUtil.dpToPx(mContext, 85);
        image_h = DensityUtil.dpToPx(mContext, 56);
        radius = DensityUtil.dpToPx(mContext, 3);
    }


    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size; the icon goes on the left and any top, right or bottom drawable is cleared.
     */
    public void setIcon(TextView textView, int resId) {

        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the videos list directly; getChildrenCount reports 0 for a group whose videos
        // are null, so the list does not ask for children of such a group.
        return categories.get(groupPosition).getVideos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        ChildHold holder;
        if (convertView == null || !(convertView.getTag() instanceof GroupHold)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sport_all_videos_list, null);
            holder = new ChildHold();
            holder.findViews(view);
        } else {
            view = convertView;
            holder = (ChildHold) convertView.getTag();
        }
        // Data is filled on every call because a reused row still shows whatever it was last bound
        // to.
        holder.fillData(categories.get(groupPosition).getVideos().get(childPosition), groupPosition, childPosition);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null videos list counts as zero children rather than failing.
        return categories.get(groupPosition).getVideos() == null ? 0 : categories.get(groupPosition).getVideos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is just its position; hasStableIds returns false, so the list does not rely
        // on ids staying fixed across data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = null;
        GroupHold holder;
        if (convertView == null || !(convertView.getTag() instanceof GroupHold)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sport_all_category_list, null);
            holder = new GroupHold();
            holder.findViews(view);
        } else {
            view = convertView;
            holder = (GroupHold) convertView.getTag();
        }
        holder.fillData(categories.get(groupPosition), isExpanded, groupPosition);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupHold {
        TextView tv_category_title, tv_category_count;
        View group, select_flag;
        ImageView ic_expand;

        /**
         * The count text uses getChildrenCount, so a category with null videos shows 0. Collapsed
         * rows hide the select flag, show the down icon and a 14sp title, with equal top and
         * bottom padding. Expanded rows show the flag, the up icon and a 17sp title, with no
         * bottom padding so the group sits directly on its first child.
         */
        public void fillData(SportVideoCategory category, boolean isExpanded, int groupPosition) {

            tv_category_title.setText(category.getName());
            tv_category_count.setText(getChildrenCount(groupPosition) + "次训练");
            if (!isExpanded) {
                select_flag.setVisibility(View.GONE);
                ic_expand.setImageResource(R.mipmap.icon_down);
                tv_category_title.setTextSize(14);
                group.setPadding(0, padding, 0, padding);
            } else {
                select_flag.setVisibility(View.VISIBLE);
                ic_expand.setImageResource(R.mipmap.icon_sport_up);
                tv_category_title.setTextSize(17);
                group.setPadding(0, padding, 0, 0);
            }
        }


        /**
         * The root view is kept as group so that padding changes apply to the whole row.
         */
        public void findViews(View view) {
            tv_category_title = (TextView) view.findViewById(R.id.tv_category_title);
            tv_category_count = (TextView) view.findViewById(R.id.tv_category_count);
            select_flag = view.findViewById(R.id.select_flag);
            ic_expand = (ImageView) view.findViewById(R.id.ic_expand);
            group = view;
        }
    }

    public class ChildHold {

        View item_line;
        ImageView ic_video_icon, ic_video_mask;
        TextView tv_video_title, tv_video_duration, tv_fatburning_kcal, tv_instrument;
        LinearLayout.LayoutParams layoutParams;


        /**
         * The user's contact id and the stored play id are read again on every bind, so a change
         * in the playing video shows as soon as rows are rebound.
         */
        public void fillData(SportVideo video, int groupPosition, int childPosition) {

            String uid = MainApplication.getInstance().getProfile2().getContactId();
            String currentPlayId = PreferenceUtil2.getPrefixedString("current_play_id", uid);

            GlideUtil.loadImage(video.getImgResource().getUri(), image_w, image_h, 0, 2, radius, ic_video_icon);
            tv_video_title.setText(video.getOrder() + ". " + video.getName());
            // The length goes through getTime, so the duration text is in whole minutes rounded
            // up.
            tv_video_duration.setText(String.format(mContext.getString(R.string.sport_video_time_tips), getTime(video.getLength()) + ""));
            tv_fatburning_kcal.setText(String.format(mContext.getString(R.string.sport_video_kcal_tips), video.getCalorie() + ""));
            String instrument = video.getEquipment();
            // When StringUtils2.isEmpty reports no equipment, a fixed fallback label is shown
            // instead.
            if (StringUtils2.isEmpty(instrument)) {
                instrument = "无器械";
            }
            tv_instrument.setText(instrument);
//当前播放的视频
            if (video.getId().equals(currentPlayId)) {
                tv_video_title.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_video_duration.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_fatburning_kcal.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                tv_instrument.setTextColor(mContext.getResources().getColor(R.color.color_9893fd));
                ic_video_mask.setVisibility(View.VISIBLE);
                setIcon(tv_video_duration, R.mipmap.icon_time_s);
                setIcon(tv_fatburning_kcal, R.mipmap.icon_hot_s);
                setIcon(tv_instrument, R.mipmap.icon_qixie_s);
            } else {

                tv_video_title.setTextColor(mContext.getResources().getColor(R.color.color_444444));
                tv_video_duration.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                tv_fatburning_kcal.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                tv_instrument.setTextColor(mContext.getResources().getColor(R.color.color_b2afc1));
                ic_video_mask.setVisibility(View.GONE);

                setIcon(tv_video_duration, R.mipmap.icon_time);
                setIcon(tv_fatburning_kcal, R.mipmap.icon_hot);
                setIcon(tv_instrument, R.mipmap.icon_qixie);

            }

            // The last child of a group gets the thicker divider. For example, in a group of 4
            // videos childPosition 3 gets b_height (3dp) and positions 0 to 2 get s_height
            // (0.5dp). The cached params are set back on the view so the new height is applied.
            if (categories.get(groupPosition).getVideos().size() - 1 == childPosition) {
                layoutParams.height = b_height;
                item_line.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = s_height;
                item_line.setLayoutParams(layoutParams);
            }
        }

        public void findViews(View view) {
            ic_video_icon = (ImageView) view.findViewById(R.id.ic_video_icon);
            ic_video_mask = (ImageView) view.findViewById(R.id.ic_video_mask);
            tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
            tv_video_duration = (TextView) view.findViewById(R.id.tv_video_duration);
            tv_fatburning_kcal = (TextView) view.findViewById(R.id.tv_fatburning_kcal);
            tv_instrument = (TextView) view.findViewById(R.id.tv_instrument);
            item_line = view.findViewById(R.id.item_line);
            // The params are cached once per holder and cast to LinearLayout.LayoutParams, so
            // item_line's parent in the layout must be a LinearLayout.
            layoutParams = (LinearLayout.LayoutParams) item_line.getLayoutParams();
        }
    }

    /**
     * Converts seconds to minutes, rounding up any remainder: 125 gives 2 with remainder 5, so 3;
     * 120 gives exactly 2; 0 gives 0.
     */
    public int getTime(int length) {
        int time = length / 60;
        if (length % 60 > 0) {
            time = time + 1;
        }
        return time;
    }

}
