/*
 * Wraps another RecyclerView adapter in a sticky-header adapter and marks as headers the positions
 * that lie within the wrapped adapter's item count and whose view type is 1, the type
 * MyShareAdapter uses for title rows.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wenld.multitypeadapter.sticky.StickyAnyAdapter;

public class MyShareArticleHistroyStickAdapter extends StickyAnyAdapter {

    public MyShareArticleHistroyStickAdapter(Context context, RecyclerView.Adapter adapter) {
        super(context, adapter);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return itemPosition < mAdapter.getItemCount() && getItemViewType(itemPosition) == 1;
    }

}
