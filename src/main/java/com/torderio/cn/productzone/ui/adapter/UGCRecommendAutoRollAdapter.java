/*
 * Feeds an auto-scrolling list of recommendation rows, each either a comment or a favor entry,
 * repeating the same items without end. getCount reports Integer.MAX_VALUE for a non-empty list,
 * and every lookup reduces the position modulo the list size; position 5 with 2 items shows index
 * 1. getView reuses row views through a ViewHoler stored in the view's tag.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.UGCRecommendCommentAndFavor;
import com.torderio.cn.productzone.ui.widget.AvatarView;

import java.util.List;

public class UGCRecommendAutoRollAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<UGCRecommendCommentAndFavor> list;

    public UGCRecommendAutoRollAdapter(Context context, List<UGCRecommendCommentAndFavor> list) {
        // 根据context上下文加载布局
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 目的是要达到无限循环，我们在getCount()返回一个极大的值，比如说2的31次方减1，
     * 这样子理论上用户一直滑也不会滑到2的31次方减1，当然，我们在往下滑的时候，同时将该位置的数据除以实际数据的长度取余保持在正确的数据索引范围类
     */
    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Maps a virtual position onto the list. For example, position 7 with 3 items reads index
        // 1. An empty list counts 0 items, so no position reaches the modulo here, in getItemId or
        // in getView.
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is the data index, so every repeat of an item shares one id; positions 1 and 4
        // with 3 items both give 1.
        return position % list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holer = null;
        if (convertView == null) {
            // 缓存数据
            holer = new ViewHoler();

            // The view is looked up and tagged only on first inflation; reused views skip straight
            // to reading the tag.
            convertView = mInflater.inflate(R.layout.adapter_ugc_recommend, null);
            holer.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            holer.tv_favor = (TextView) convertView.findViewById(R.id.tv_favor);
            holer.avatarView = (AvatarView) convertView.findViewById(R.id.av_comment);
            holer.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            convertView.setTag(holer);
        } else {
            // 加载缓存数据
            holer = (ViewHoler) convertView.getTag();
        }


        // 位置对实际数据长度取余，得到数据索引
        UGCRecommendCommentAndFavor object = list.get(position % list.size());

        if (object != null) {
            byte type = object.getType();
            // The cast requires ll_comment to sit inside a RelativeLayout in
            // adapter_ugc_recommend; this params object is edited and then set back on the view.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holer.ll_comment.getLayoutParams();


            // Type 1 shows the comment text and hides the favor label. Type 2 does the reverse and
            // leaves the hidden text unset.
            if (type == 1) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                holer.ll_comment.setLayoutParams(params);
                holer.tv_comment_content.setVisibility(View.VISIBLE);
                holer.tv_favor.setVisibility(View.GONE);
                holer.tv_comment_content.setText(object.getContent());
            } else if (type == 2) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                holer.ll_comment.setLayoutParams(params);
                holer.tv_comment_content.setVisibility(View.GONE);
                holer.tv_favor.setVisibility(View.VISIBLE);
            }

            // Every non-null item gets its avatar looked up by customer id, whatever its type.
            holer.avatarView.setCustomerID(object.getCustomerId());
        }
        return convertView;
    }

    /**
     * Caches the row's views, filled once per inflated view and read back from the tag on reuse.
     */
    static class ViewHoler {
        TextView tv_comment_content;
        TextView tv_favor;
        LinearLayout ll_comment;
        AvatarView avatarView;
    }
}
