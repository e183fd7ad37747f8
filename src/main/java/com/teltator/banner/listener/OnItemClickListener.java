package com.teltator.banner.listener;

/**
 * Told the data position of a clicked banner page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
