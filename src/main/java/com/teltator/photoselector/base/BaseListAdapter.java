/*
 * Adapts a List to an AdapterView using the view-holder pattern: subclasses build a row view and
 * its holder once, and getView reuses both on recycled rows and only rebinds the data. setItems
 * swaps the backing list, and a null list counts as empty.
 */
package com.teltator.photoselector.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;
	
	public BaseListAdapter(Context context) {
		getClass().getSimpleName();
		this.context = context;
	}
	
	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    
		ViewHolder holder = null;
		
		// A new row keeps its holder as the view tag, so a recycled row skips the lookups done in
		// createHolder.
		if (convertView == null) {
			convertView = createView(position);
			holder =  createHolder(position, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		bindView(position, holder, items.get(position));
		return convertView;
	}
	
	public abstract View createView(int position);
	
	public abstract ViewHolder createHolder(int position, View view);
	
	public abstract void bindView(int position, ViewHolder holder, T obj);
}
