/*
 * Fills each list row with one ActivityBean's name, looking up child views through
 * ViewHolderUtil's cache, and shows the divider line only on even positions.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.dashboard.ActivityBean;
import com.torderio.cn.productzone.util.BaseListAdapter;
import com.torderio.cn.productzone.util.ViewHolderUtil;

import java.util.List;

public class DashboardActivityAdapter extends BaseListAdapter<ActivityBean> {

    public DashboardActivityAdapter(List<ActivityBean> list, int layoutId, Context context) {
        super(list, layoutId, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView activityName = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_content);
        View view = ViewHolderUtil.findViewByIdCached(convertView, R.id.view_line);
        ActivityBean activityBean = list.get(position);
        // Position 0 shows its line, 1 hides it, 2 shows it; both branches set visibility because
        // rows are reused.
        if(position%2 == 1){ // 奇数行不画底部线条
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        // A null entry keeps whatever text the reused row already showed.
        if (activityBean != null) {
            activityName.setText(activityBean.getName());
        }
        return convertView;
    }
}
