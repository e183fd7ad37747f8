/*
 * Defines integer codes that pick what a search matches on: remark 0, WeChat 1, address 2 and tag
 * 3.
 */
package com.torderio.cn.productzone.model.group;

public class SearchType {
    /**
     * 按备注搜索的类型
     */
    public static final int SEARCH_TYPE_REMARK = 0;
    /**
     * 按微信搜索的类型
     */
    public static final int SEARCH_TYPE_WX = 1;
    /**
     * 按地址搜索的类型
     */
    public static final int SEARCH_TYPE_ADDR = 2;

    /**
     * 按标签搜索的类型
     */
    public static final int SEARCH_TYPE_TAG = 3;
}
