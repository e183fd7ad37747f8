/*
 * Base class for picture grid adapters; NineGridlayout.setAdapter calls getCount and getView,
 * passing the cell already at a position so it can be reused.
 */
package com.torderio.cn.productzone.ui.widget.grid;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Supplies the cells of a NineGridlayout: one view per picture of the list.
 */
public abstract class NineGridAdapter {

    protected Context context;
    protected List list;
    protected List<View> noUseView;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract String getUrl(int position);

    /**
     * Returning convertView itself keeps that cell in place.
     */
    public abstract View getView(int position, View convertView);
}
