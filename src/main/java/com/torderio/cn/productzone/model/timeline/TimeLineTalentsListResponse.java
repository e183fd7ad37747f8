/*
 * Serializable data holder for a list of users, each with profile fields, a follow flag and a list
 * of article summaries. Data nests three levels: the response holds ListBean entries, each
 * ListBean holds ArticlesBean entries, and each article may hold one SpecialBean. No logic runs
 * here. Every setter stores the given reference or value as is and every getter returns it, so
 * lists stay shared with whoever passed them in.
 */
package com.torderio.cn.productzone.model.timeline;

import java.io.Serializable;
import java.util.List;

public class TimeLineTalentsListResponse implements Serializable {

    /**
     * total is a separate count and is not derived from list, so the two can differ; with no set
     * call it stays 0.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean {

        private boolean followsStatus;
        private String userId;
        private String nickName;
        /**
         * This field is exposed through getAvatar and setAvatar rather than getAvatarUrl, so
         * JavaBeans-style tooling sees a property named avatar while the field itself is
         * avatarUrl.
         */
        private String avatarUrl;
        private List<ArticlesBean> articles;

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public String getAvatar() {
            return avatarUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFollowsStatus() {
            return followsStatus;
        }

        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        public void setAvatar(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setFollowsStatus(boolean followsStatus) {
            this.followsStatus = followsStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * This is a non-static inner class, so each instance is bound to an enclosing ListBean and
         * plain code must create it as listBean.new SpecialBean(). The static ArticlesBean still
         * refers to it through its special field.
         */
        public class SpecialBean {

            private String articleId;
            private String title;
            private String imageUrl;

            public String getArticleId() {
                return articleId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Static nested class, so it can be created without a ListBean; it holds counts, text
         * fields and an optional SpecialBean for one article.
         */
        public static class ArticlesBean {

            /**
             * The boolean field is named isVideo, with accessors isVideo and setVideo, so bean
             * tooling sees a property named video.
             */
            private boolean isVideo;
            private String articleId;
            private String title;
            /**
             * articleType is a plain int; no constants or checks here tie it to particular values.
             */
            private int articleType;
            private String contentbrief;
            private String topic;
            private String imageUrl;
            private int favoriteCount;
            private int commentCount;
            /**
             * Stored as a float with no scaling or range check here; whatever value is set is
             * returned unchanged.
             */
            private float praisePercent;
            private int questionNum;
            private int coinNum;
            private String expertId;
            /**
             * Null when no special entry has been set, so callers must check it before reading its
             * fields.
             */
            private SpecialBean special;
            /**
             * A boolean flag kept apart from the favoriteCount total; neither is updated when the
             * other changes.
             */
            private boolean favorite;

            public String getArticleId() {
                return articleId;
            }

            public int getArticleType() {
                return articleType;
            }

            public int getCoinNum() {
                return coinNum;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getContentbrief() {
                return contentbrief;
            }

            public String getExpertId() {
                return expertId;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public float getPraisePercent() {
                return praisePercent;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public SpecialBean getSpecial() {
                return special;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }

            public boolean isVideo() {
                return isVideo;
            }

            public boolean isFavorite() {
                return favorite;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public void setCoinNum(int coinNum) {
                this.coinNum = coinNum;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setContentbrief(String contentbrief) {
                this.contentbrief = contentbrief;
            }

            public void setExpertId(String expertId) {
                this.expertId = expertId;
            }

            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setPraisePercent(float praisePercent) {
                this.praisePercent = praisePercent;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public void setSpecial(SpecialBean special) {
                this.special = special;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            /**
             * The assignment needs no this. prefix because the parameter name video differs from
             * the field name isVideo.
             */
            public void setVideo(boolean video) {
                isVideo = video;
            }
        }
    }
}
