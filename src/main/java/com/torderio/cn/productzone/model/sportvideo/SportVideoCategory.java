/*
 * Data holder for a video category: a name, three int counters, a text direction value, an
 * introduction, two images of the nested ImgResourceBean type, two flags, a list of user ids and a
 * list of SportVideo. Several fields have getters but no setters. Within this class, only
 * something that writes fields directly can fill them. A category built by hand keeps those fields
 * at null or false.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.List;

/**
 * Getters hand back the stored field itself, so a caller that changes a returned list or image
 * object changes this category too.
 */
public class SportVideoCategory extends BaseModel {
    private String id;
    private String name;
    /**
     * The three counters are separate ints with no relation enforced here; each is 0 unless
     * filled.
     */
    private int trainingNum;
    private int trainingUserNum;
    private int completeUserNum;
    private int wordDirection;
    private String introduce;
    /**
     * This image and imgResource share the nested type but are separate fields; either can be
     * null.
     */
    private SportVideoCategory.ImgResourceBean imgHomepageResource;
    private SportVideoCategory.ImgResourceBean imgResource;
    /**
     * The two flags below have no setter, so on an object built in code they stay false.
     */
    private boolean lastTrainingCategory;
    private boolean newCategory;
    /**
     * This is null when the field was never filled, so callers must check for null before
     * iterating.
     */
    private List<String> users;
    /**
     * This has no setter and no default list, so an empty category reads as null rather than as an
     * empty list.
     */
    private List<SportVideo> videos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTrainingNum() {
        return trainingNum;
    }

    public void setTrainingNum(int trainingNum) {
        this.trainingNum = trainingNum;
    }

    public int getTrainingUserNum() {
        return trainingUserNum;
    }

    public void setTrainingUserNum(int trainingUserNum) {
        this.trainingUserNum = trainingUserNum;
    }

    public int getCompleteUserNum() {
        return completeUserNum;
    }

    public void setCompleteUserNum(int completeUserNum) {
        this.completeUserNum = completeUserNum;
    }

    public int getWordDirection() {
        return wordDirection;
    }

    public void setWordDirection(int wordDirection) {
        this.wordDirection = wordDirection;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public SportVideoCategory.ImgResourceBean getImgHomepageResource() {
        return imgHomepageResource;
    }

    public void setImgHomepageResource(SportVideoCategory.ImgResourceBean imgHomepageResource) {
        this.imgHomepageResource = imgHomepageResource;
    }

    public SportVideoCategory.ImgResourceBean getImgResource() {
        return imgResource;
    }

    public boolean isLastTrainingCategory() {
        return lastTrainingCategory;
    }

    public boolean isNewCategory() {
        return newCategory;
    }

    public List<String> getUsers() {
        return users;
    }

    public List<SportVideo> getVideos() {
        return videos;
    }

    /**
     * The class is static, so an image object needs no enclosing category and can be created or
     * parsed on its own.
     */
    public static class ImgResourceBean extends BaseModel {
        private String id;
        private String uri;
        /**
         * Here the duration is an int, while the cache entry holds its duration as text.
         */
        private int duration;
        private String fileName;
        /**
         * Width and height default to 0, so any aspect ratio computed from them must guard against
         * a zero height.
         */
        private int width;
        private int height;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
