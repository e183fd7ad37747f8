package com.torderio.cn.productzone.controller.faq;

/**
 * Click on one row of the FAQ search results.
 */
public interface FaqItemClickListener {
    void onFaqItemClick(int position);
}
