/*
 * List of recommended articles, each with an id, a title and a like flag.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleRecommendsResponse {
    private List<ArticleRecommendsResponse.ListBean> list;

    public List<ArticleRecommendsResponse.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String articleId;
        private String title;
        /**
         * like has a setter but no getter, so it can be changed after deserialisation, but nothing
         * in this class reads it back.
         */
        private boolean like;

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setLike(boolean like) {
            this.like = like;
        }
    }
}
