/*
 * Keeps splash image data in DBFlow tables: a response row with a version string and a default
 * image, plus separate ImagesBean rows linked back through ResponseId. getImages fills the image
 * list lazily by querying ImagesBean rows for this response's id whenever the in-memory list is
 * null or empty, then keeps the result. So id must hold the stored row's value before the first
 * call, and each image row needs ResponseId set to that id to be found.
 */
package com.torderio.cn.productzone.model.splash;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class SplashImageResponse extends BaseModel {
    /**
     * Public as well as having accessors; getImages reads it directly to build its query.
     */
    public int id;
    private String Version;
    private DefaultImageBean DefaultImage;
    public List<ImagesBean> Images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public DefaultImageBean getDefaultImage() {
        return DefaultImage;
    }

    public void setDefaultImage(DefaultImageBean DefaultImage) {
        this.DefaultImage = DefaultImage;
    }

    /**
     * The images of this response. When not set yet they are read from the ImagesBean rows whose
     * ResponseId is this id.
     */
    public List<ImagesBean> getImages() {
        // An empty list counts as not loaded, so a response with no linked rows queries the table
        // again on every call instead of keeping the empty result.
        if (Images == null || Images.isEmpty()) {
            // Example: with id 7, rows whose ResponseId is 7 are returned and rows with 8 are not.
            // The list from queryList then replaces the field.
            Images = SQLite.select()
                    .from(ImagesBean.class)
                    .where(ImagesBean_Table.ResponseId.eq(id))
                    .queryList();
        }
        return Images;
    }

    /**
     * The default image, with a URL and a long start time. It has its own id and no field linking
     * it back to a response.
     */
    public static class DefaultImageBean extends BaseModel {
        public int id;
        private String Url;
        private long StartTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }
    }

    public static class ImagesBean extends BaseModel {
        public int id;
        /**
         * Must equal the owning SplashImageResponse id for getImages to pick this row up.
         */
        public int ResponseId;
        private String Url;
        private long StartTime;
        private long EndTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResponseId() {
            return ResponseId;
        }

        public void setResponseId(int ResponseId) {
            this.ResponseId = ResponseId;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public void setEndTime(long EndTime) {
            this.EndTime = EndTime;
        }
    }
}
