/*
 * Pairs a list of article entries, each an id with a long creation time, with a paging block of
 * page number, page size and total. The outer object and both nested types are plain holders with
 * getter and setter pairs and no logic between them.
 */
package com.torderio.cn.productzone.model.myv2;

import java.util.List;

/**
 * 顾问发表文章
 */
public class ConsultantsArticlesResponse {

    private List<ArticlesBean> articles;
    private MetaDataBean metaData;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticlesBean> articles) {
        this.articles = articles;
    }

    public MetaDataBean getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaDataBean metaData) {
        this.metaData = metaData;
    }

    public static class ArticlesBean {

        private String articleId;
        /**
         * This is a primitive long, so an entry whose time was never set reads back as 0 rather
         * than null.
         */
        private long createdTime;

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }
    }

    public static class MetaDataBean {

        /**
         * All three paging values are ints that default to 0, and none is checked against the
         * others, so a total smaller than pageSize or a pageNum of 0 is kept as given.
         */
        private int pageNum;
        private int pageSize;
        private int total;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
