package com.torderio.cn.productzone.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses fill rows in getItemView. The adapter keeps the caller's list by reference, not a
 * copy.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<T>();
    protected int idLayout;
    protected Context context;

    /**
     * Instantiates a new Base list adapter.
     *
     * @param list     the list
     * @param idLayout the id layout
     * @param context  the context
     */
    public BaseListAdapter(List<T> list, int idLayout, Context context) {
        // A null list is allowed: getCount then returns 0 and getItem returns null.
        this.list = list;
        this.idLayout = idLayout;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // On a non-empty list, an out-of-range position throws.
        if (list != null && list.size() > 0)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gets list item.
     *
     * @return the list item
     */
    public List<T> getListItem(){
        return this.list;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            // Inflated without a parent, so layout params on the layout's root are not applied.
            convertView = mInflater.inflate(idLayout, null);
        }
        // Receives either a recycled view or a freshly inflated one.
        convertView = getItemView(position, convertView, parent);
        return convertView;
    }

    /**
     * Gets item view.
     *
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return the item view
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
