/*
 * Dashboard counts for a group, each held in a DBFlow BaseModel: article and no-comment totals
 * plus three nested models for the latest article, today's figures and all-time figures. Each of
 * the four classes carries its own public groupId and CustomerId. Nothing here copies the outer
 * values into the nested ones, so each must be set separately. TodayBean and TotalBean have the
 * same join, weight and card fields, so one shape serves both time ranges.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CountsBean extends BaseModel {
    /**
     * Public, so these can be written directly as well as through the setters; CustomerId starts
     * with a capital letter.
     */
    public int groupId;
    public String CustomerId;
    private int articles;
    private int noComment;
    /**
     * The setters store the given nested objects by reference, so changes made to them after
     * setting show through.
     */
    private CountsBean.LatestArticleBean latestArticle;
    private CountsBean.TodayBean today;
    private CountsBean.TotalBean total;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    /**
     * The parameter CustomerId shadows the field, so this.CustomerId is needed for the assignment.
     */
    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public int getArticles() {
        return articles;
    }

    public void setArticles(int articles) {
        this.articles = articles;
    }

    public int getNoComment() {
        return noComment;
    }

    public void setNoComment(int noComment) {
        this.noComment = noComment;
    }

    public CountsBean.LatestArticleBean getLatestArticle() {
        return latestArticle;
    }

    public void setLatestArticle(CountsBean.LatestArticleBean latestArticle) {
        this.latestArticle = latestArticle;
    }

    public CountsBean.TodayBean getToday() {
        return today;
    }

    public void setToday(CountsBean.TodayBean today) {
        this.today = today;
    }

    public CountsBean.TotalBean getTotal() {
        return total;
    }

    public void setTotal(CountsBean.TotalBean total) {
        this.total = total;
    }

    /**
     * A static nested model, so it can be created without a CountsBean and has no link back to
     * one.
     */
    public static class LatestArticleBean extends BaseModel {
        public int groupId;
        public String CustomerId;
        private String id;
        /**
         * A long that defaults to 0 when never set.
         */
        private long time;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * The today slot's join, weight and card counts, all ints that default to 0.
     */
    public static class TodayBean extends BaseModel {
        public int groupId;
        public String CustomerId;
        private int join;
        private int weight;
        private int card;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getJoin() {
            return join;
        }

        public void setJoin(int join) {
            this.join = join;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getCard() {
            return card;
        }

        public void setCard(int card) {
            this.card = card;
        }
    }

    /**
     * Has the same fields and accessors as TodayBean, but the two are separate types, so one
     * cannot be passed where the other is expected.
     */
    public static class TotalBean extends BaseModel {
        public int groupId;
        public String CustomerId;
        private int join;
        private int weight;
        private int card;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getJoin() {
            return join;
        }

        public void setJoin(int join) {
            this.join = join;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getCard() {
            return card;
        }

        public void setCard(int card) {
            this.card = card;
        }
    }
}
