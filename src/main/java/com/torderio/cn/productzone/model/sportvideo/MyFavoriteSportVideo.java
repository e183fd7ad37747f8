/*
 * One favorited sport video: the video id and name, the category id and name, a favorite count, an
 * int length, and a nested image resource whose only value is a uri string. Every field is
 * read-only. imgResource may be null, so reading its uri needs a null check first.
 */
package com.torderio.cn.productzone.model.sportvideo;

public class MyFavoriteSportVideo {
    private String categoryId;
    private String categoryName;
    private int favoriteNum;
    private MyFavoriteSportVideo.ImgResourceBean imgResource;
    private int length;
    private String videoId;
    private String videoName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public MyFavoriteSportVideo.ImgResourceBean getImgResource() {
        return imgResource;
    }

    public int getLength() {
        return length;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public static class ImgResourceBean {
        private String uri;

        public String getUri() {
            return uri;
        }
    }
}
