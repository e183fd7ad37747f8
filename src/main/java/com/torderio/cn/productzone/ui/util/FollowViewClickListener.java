/*
 * Row click callbacks keyed by row position: one opens the item, the other follows.
 */
package com.torderio.cn.productzone.ui.util;

public interface FollowViewClickListener {
    void onItemClick(int position);

    void onFollow(int position);
}
