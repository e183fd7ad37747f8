/*
 * Serializable cosmetic entry: category image and name, cosmetic id and name, cover image, video
 * URL and notes. It has getters only, so deserialisation or reflection must fill it.
 */
package com.torderio.cn.productzone.model.article;

import java.io.Serializable;

public class Cosmetic implements Serializable {
    private String cosmeticCategoryImageUrl;
    private String cosmeticCategoryName;
    private String cosmeticId;
    private String cosmeticName;
    private String coverImageUrl;
    private String videoUrl;
    /**
     * Free-form text with no length or format checks in this class.
     */
    private String notes;

    public String getCosmeticCategoryImageUrl() {
        return cosmeticCategoryImageUrl;
    }

    public String getCosmeticCategoryName() {
        return cosmeticCategoryName;
    }

    public String getCosmeticId() {
        return cosmeticId;
    }

    public String getCosmeticName() {
        return cosmeticName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getNotes() {
        return notes;
    }
}
