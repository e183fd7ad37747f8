/*
 * Fills a ListView-style BaseAdapter with follow-up comments on a check card. Each row shows an
 * avatar, nickname, date, content and a fixed type label. Views are recycled through convertView,
 * whose tag holds the looked-up children, so findViewById runs only when a row is first inflated.
 * The image strip is hidden on every row, and only the last row hides its divider. getListItem
 * hands the caller the live list.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ListUtils;

import java.util.List;

public class CardDetailReCommentAdapter extends BaseAdapter {

    private List<CheckCard.FollowCommentsBean> list;
    private Context context;


    public CardDetailReCommentAdapter(List<CheckCard.FollowCommentsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // Zero when ListUtils.isNotEmpty rejects the list, so getView is not called for such a
        // list.
        return ListUtils.isNotEmpty(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        } else {
            return null;
        }
    }

    public List<CheckCard.FollowCommentsBean> getListItem() {
        return list;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_groupcard_detail_comment, null);
            holder.img_head_photo = (CircleImageView) convertView.findViewById(R.id.img_head_photo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_comment_type = (TextView) convertView.findViewById(R.id.tv_comment_type);
            holder.layout_images = (LinearLayout) convertView.findViewById(R.id.layout_images);
            holder.view_line = convertView.findViewById(R.id.view_line);
            // Storing the holder as the tag lets a recycled convertView skip the lookups above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every row before the null check, so even a null entry gets the label.
        holder.tv_comment_type.setText("导师追评");
        CheckCard.FollowCommentsBean bean = list.get(position);
        if (bean != null) {
            GlideUtil.loadImage(bean.getUrl(), R.mipmap.default_avatar, holder.img_head_photo);
            holder.tv_name.setText(bean.getNickname());
            String date = DateTimeUtils.formatDate(bean.getCreatedTimeX(), true);
            holder.tv_date.setText(date);
            holder.tv_comment_content.setText(bean.getContent());
            // Hidden on every bind, so a recycled view never keeps the strip visible.
            holder.layout_images.setVisibility(View.GONE);
            // Example with 3 comments: rows 0 and 1 show the divider, and row 2 makes it
            // invisible, which still keeps its space in the layout.
            if (position == list.size() - 1) {
                holder.view_line.setVisibility(View.INVISIBLE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Caches the child views of one inflated row. A holder is created only for each new
     * convertView.
     */
    private class ViewHolder {
        CircleImageView img_head_photo;
        TextView tv_name, tv_date, tv_comment_content, tv_comment_type;
        LinearLayout layout_images;
        View view_line;
    }
}
