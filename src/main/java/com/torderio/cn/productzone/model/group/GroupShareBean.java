/*
 * Mutable bundle of share data: a title, desc, image URL, web page URL, path, int groupID, int
 * inviteType and int iconRes, each with a getter and a setter. The nested ArticleDetail is a
 * separate, write-only holder of article, activity, customer and group ids plus a title.
 */
package com.torderio.cn.productzone.model.group;

public class GroupShareBean {
    private String desc;
    private int groupID;
    /**
     * iconRes is an int and imageUrl is a string. Both can be set, and nothing here chooses which
     * of them is used.
     */
    private int iconRes;
    private String imageUrl;
    private int inviteType;
    private String path;
    private String title;
    private String webPageUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    /**
     * A static nested class, so it can be created without a GroupShareBean and holds no reference
     * to one.
     */
    public static class ArticleDetail {
        private String activityId;
        private String articleId;
        private String customerId;
        private int groupId;
        private String title;

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Spelled groupId here, unlike the outer groupID; they are separate fields of separate
         * classes.
         */
        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
