/*
 * Fills rows of a list from MineInfo entries, setting an icon, a title and a content string on
 * each row. The list and context fields come from BaseListAdapter.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.util.BaseListAdapter;
import com.torderio.cn.productzone.util.ViewHolderUtil;

import java.util.List;

/**
 * 我的UI
 */
public class MineBottomInfoAdapter extends BaseListAdapter<MineInfo> {

    public MineBottomInfoAdapter(List<MineInfo> elist, int itId, Context mcontext) {
        super(elist, itId, mcontext);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ImageView img_mine_head = ViewHolderUtil.findViewByIdCached(view, R.id.img_mine_head);
        TextView tv_title = ViewHolderUtil.findViewByIdCached(view, R.id.tv_title);
        TextView tv_content = ViewHolderUtil.findViewByIdCached(view, R.id.tv_content);
        MineInfo mineInfo = list.get(position);
        if (mineInfo != null){
            // Head icon and content are resource ids. The content id is resolved to text through
            // the context's resources, while the title is set as it is. A null entry leaves the
            // row's earlier contents.
            img_mine_head.setImageResource(mineInfo.getHeadIcon());
            tv_title.setText(mineInfo.getTitle());
            tv_content.setText(context.getResources().getString(mineInfo.getContent()));
        }
        return view;
    }
}
