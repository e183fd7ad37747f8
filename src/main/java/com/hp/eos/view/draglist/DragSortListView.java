package com.hp.eos.view.draglist;

import android.content.Context;
import android.widget.ListView;

/**
 * A list whose rows can be moved; the adapter is told through DropListener where a row was
 * dropped.
 */
public class DragSortListView extends ListView {

	public DragSortListView(Context context) {
		super(context);
	}

	public interface DropListener {
		void drop(int from, int to);
	}
}
