/*
 * Lays out sections as one flat list, each section taking its row count plus one position, with
 * its header first. getCount sums these sizes. The final BaseAdapter methods turn a flat position
 * into a section and a row through getSectionForPosition and getPositionInSectionForPosition, then
 * call the per-section abstract methods. Headers and rows report different view types, so the list
 * recycles their views apart. Each lookup walks the sections from the start, so its cost grows
 * with the number of sections.
 */
package com.hp.eos.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for a list of sections: each section shows a header row followed by its rows. The flat
 * list positions are mapped to (section, row) here.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public SectionedBaseAdapter() {
	}

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	/**
	 * The swipe option content of a row, or null.
	 */
	public abstract View getOptionContentView(int section, int position, View convertView);

	public abstract int getOptionContentWidth(int section, int position);

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// The +1 is the header row. Sections of 2 and 3 rows give 3 + 4 = 7 positions.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		int section = getSectionForPosition(position);
		int row = getPositionInSectionForPosition(position);
		// A header position gives row -1, so it has no item.
		return row < 0 ? null : getItem(section, row);
	}

	@Override
	public final long getItemId(int position) {
		int section = getSectionForPosition(position);
		int row = getPositionInSectionForPosition(position);
		// Headers get ids -1, -2, ... by section number, so section 2's header has id -3.
		return row < 0 ? -1 - section : getItemId(section, row);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		// Two types to match HEADER_VIEW_TYPE 0 and ITEM_VIEW_TYPE 1; each type returned must be
		// below this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	public boolean isSectionHeader(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// With sections of 2 and 3 rows, headers sit at 0 and 3. For position 3 the first pass
			// moves start to 3, and the second pass matches. Any position at or past 7 ends the
			// loop and gives false.
			if (position == start) return true;
			if (position < start) return false;
			start += getCountForSection(i) + 1;
		}
		return false;
	}

	public int getSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) return i;
			start = end;
		}
		// A position outside every section falls back to section 0.
		return 0;
	}

	/**
	 * The row inside its section; -1 for the section header.
	 */
	public int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			// With sections of 2 and 3 rows, position 4 lies in section 1 (start 3, end 7) and
			// gives 4 - 3 - 1 = 0, its first row. Position 3 gives -1.
			if (position >= start && position < end) return position - start - 1;
			start = end;
		}
		// Out-of-range positions give 0, the same value as a first row.
		return 0;
	}
}
