/*
 * Feeds a ListView-style widget with winning records that repeat without end. getCount reports a
 * fixed huge count, and both getItem and getView map any position back into the record list with a
 * modulo, so position 12 over 5 records shows record 2. Each row is inflated once, and its binding
 * is stored as the view's tag and reused on later calls.
 */
package com.torderio.cn.productzone.ui.adapter.luckydraw;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemDrawTopRecordBinding;
import com.torderio.cn.productzone.model.luckydraw.DrawRecord;
import com.torderio.cn.productzone.util.DateTimeUtils;

import java.util.List;

public class DrawingRecordAdapter extends BaseAdapter {

    List<DrawRecord> mData;
    Context mContext;


    /**
     * The list is kept by reference and must be non-empty before the widget asks for rows, because
     * the modulo in getItem and getView divides by its size.
     */
    public DrawingRecordAdapter(List<DrawRecord> mData, Context mContext) {
        this.mData= mData;
        this.mContext = mContext;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position % mData.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawRecord item = mData.get(position % mData.size());
        ItemDrawTopRecordBinding viewBinding= null;
        View contentView = null;
        if(convertView != null && convertView.getTag() instanceof ItemDrawTopRecordBinding) {
            viewBinding = (ItemDrawTopRecordBinding) convertView.getTag();
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_draw_top_record,null);
            viewBinding = (ItemDrawTopRecordBinding) DataBindingUtil.bind(contentView);
            contentView.setTag(viewBinding);
        }
        String nickName=item.getNickName();
        if(nickName==null)
            nickName="";
        // Nicknames longer than six characters keep the first six plus "...". A null nickname was
        // already turned into an empty title just above.
        String title=nickName.length()> 6 ?nickName.substring(0,6)+"...":nickName;
        viewBinding.titleText.setText(title);
        String awardName=item.getAwardName();
        String desc= awardName.length() > 10 ? awardName.substring(0,10) +"..." : awardName;
        viewBinding.subtitleText.setText(desc);
        viewBinding.descText.setText(DateTimeUtils.formatRelativeTime(item.getWiningTime(), true));



        return viewBinding.getRoot();
    }

    // very large count so the list appears endless; items repeat via the modulo in getView
    @Override
    public int getCount() {
        return 100000000;
    }
}
