/*
 * Share history grouped by day: a list of DayListBean entries, each with a date string and a list
 * of articles given by id and title. Reaching a title takes three steps, through dayList, then
 * articles, then title. Any of these lists may be null when not filled, so callers must check
 * before iterating.
 */
package com.torderio.cn.productzone.model.share;

import java.util.List;

public class MyArticleShareHistroyResponse {
    private List<MyArticleShareHistroyResponse.DayListBean> dayList;

    public List<MyArticleShareHistroyResponse.DayListBean> getDayList() {
        return dayList;
    }

    public static class DayListBean {
        private List<MyArticleShareHistroyResponse.DayListBean.ArticlesBean> articles;
        private String date;

        public List<MyArticleShareHistroyResponse.DayListBean.ArticlesBean> getArticles() {
            return articles;
        }

        public String getDate() {
            return date;
        }

        public static class ArticlesBean {
            private String articleId;
            private String title;

            public String getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
