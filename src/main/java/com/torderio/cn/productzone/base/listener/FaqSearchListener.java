package com.torderio.cn.productzone.base.listener;

/**
 * @Description : The listener of click FAQ search result item.
 */
public interface FaqSearchListener {
    void onItemSelected(int position);
    void onItemHidden(int position);
    void onItemShown(int position);
    void onItemDeleted(int position);
    /**
     * Position is an index into whatever result list the implementer holds.
     */
    void onItemClick(int position);
}
