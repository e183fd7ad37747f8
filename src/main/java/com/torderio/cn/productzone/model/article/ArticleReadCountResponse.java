/*
 * Read counts per article: each list entry pairs an article id with an int count. Getters only.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleReadCountResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String articleId;
        /**
         * int count, so it starts at 0 when the source gives no value.
         */
        private int count;

        public String getArticleId() {
            return articleId;
        }

        public int getCount() {
            return count;
        }
    }
}
