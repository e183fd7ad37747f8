/*
 * Adapts the user's own draw records to a ListView-style widget, one row per record in list order.
 * getView reuses a recycled row when its tag holds the item_draw_record binding; otherwise it
 * inflates a new row and stores the row's binding as the tag. It then fills in the award name, the
 * relative winning time and the status.
 */
package com.torderio.cn.productzone.ui.adapter.luckydraw;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemDrawRecordBinding;
import com.torderio.cn.productzone.model.luckydraw.MyDrawRecord;
import com.torderio.cn.productzone.util.DateTimeUtils;

import java.util.List;

public class MyDrawingRecordAdapter extends BaseAdapter {

    List<MyDrawRecord> mData;
    Context mContext;

    public MyDrawingRecordAdapter(List<MyDrawRecord> mData, Context mContext) {
        this.mData= mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return  mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyDrawRecord item = mData.get(position);
        ItemDrawRecordBinding viewBinding= null;
        View contentView = null;
        // The instanceof check also rejects recycled views whose tag holds some other binding, so
        // only matching rows are reused.
        if(convertView != null && convertView.getTag() instanceof ItemDrawRecordBinding) {
            viewBinding = (ItemDrawRecordBinding) convertView.getTag();
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_draw_record,null);
            viewBinding = (ItemDrawRecordBinding) DataBindingUtil.bind(contentView);
            contentView.setTag(viewBinding);
        }
        String awardName=item.getAwardName();
        // Names over ten characters are cut to the first ten plus "...", so a 14-character name
        // shows 13 characters in all.
        awardName=awardName.length()> 10 ? awardName.substring(0,10) +"..." : awardName;
        viewBinding.titleView.setText(awardName);
        viewBinding.subtitleView.setText(DateTimeUtils.formatRelativeTime(item.getWiningTime(), true));
        viewBinding.contentView.setText(item.getStatus());
        return viewBinding.getRoot();
    }
}
