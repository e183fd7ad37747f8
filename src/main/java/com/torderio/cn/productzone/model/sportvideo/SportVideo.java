/*
 * Describes one sport video with its text fields, counts, favorite state and media references.
 * Each media reference is an ImgResourceBean holding a uri, an int duration and a long
 * resourceSize. imgShareResource is a list of them, while imgResource, thumbnailImgResource and
 * videoResource are single ones. Only favoriteNum can be changed, so a caller can update the shown
 * count while favorite stays as received.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.util.List;

public class SportVideo {
    /**
     * A String here, unlike the float used in the sport record classes, so it must be parsed
     * before any arithmetic.
     */
    private String calorie;
    private int categoryType;
    private String equipment;
    private boolean favorite;
    private int favoriteNum;
    private String id;
    private List<SportVideo.ImgResourceBean> imgShareResource;
    private int length;
    private String name;
    /**
     * A String, so sorting by it compares text: "10" sorts before "9".
     */
    private String order;
    private String things;
    private int trainingNum;
    private String videoDescribe;
    private SportVideo.ImgResourceBean imgResource;
    private String share_content;
    private SportVideo.ImgResourceBean thumbnailImgResource;
    private SportVideo.ImgResourceBean videoResource;

    public String getCalorie() {
        return calorie;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getEquipment() {
        return equipment;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getId() {
        return id;
    }

    public List<SportVideo.ImgResourceBean> getImgShareResource() {
        return imgShareResource;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getThings() {
        return things;
    }

    public int getTrainingNum() {
        return trainingNum;
    }

    public String getVideoDescribe() {
        return videoDescribe;
    }

    public SportVideo.ImgResourceBean getImgResource() {
        return imgResource;
    }

    public String getShare_content() {
        return share_content;
    }

    public SportVideo.ImgResourceBean getThumbnailImgResource() {
        return thumbnailImgResource;
    }

    public SportVideo.ImgResourceBean getVideoResource() {
        return videoResource;
    }

    public static class ImgResourceBean {
        private String uri;
        private int duration;
        private long resourceSize;

        public String getUri() {
            return uri;
        }

        public int getDuration() {
            return duration;
        }

        public long getResourceSize() {
            return resourceSize;
        }
    }
}
