package com.teltator.photoselector.model;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A picked (or pickable) photo or video. path is the file handed on to the caller: after compression,
 * rotation or cropping it names the processed file, and originalPath keeps the file from the media store.
 * Two entities are equal when they come from the same media-store file.
 */
public class PhotoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String originalPath;
    private String sourcePath;
    private String cropPath;
    private String clipPath;
    private String imageUrl;
    private int duration;
    private long size;
    private int index;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The media-store file this entity was picked from.
     */
    public String getOriginalPath() {
        return originalPath != null ? originalPath : path;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * Points path at a processed copy, keeping the picked file as the original.
     */
    public void setCompressedPath(String compressedPath) {
        if (TextUtils.isEmpty(compressedPath)) {
            return;
        }
        if (originalPath == null) {
            originalPath = path;
        }
        path = compressedPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getCropPath() {
        return cropPath;
    }

    /**
     * The cropped copy becomes the file handed on.
     */
    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
        setCompressedPath(cropPath);
    }

    public String getClipPath() {
        return clipPath;
    }

    /**
     * The clipped copy becomes the file handed on.
     */
    public void setClipPath(String clipPath) {
        this.clipPath = clipPath;
        setCompressedPath(clipPath);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * File name of the original file, e.g. "IMG_1.jpg".
     */
    public String getFileName() {
        String file = getOriginalPath();
        return file == null ? null : new File(file).getName();
    }

    /**
     * File name of the original file without its extension, e.g. "IMG_1".
     */
    public String getName() {
        String name = getFileName();
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Video length in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 1-based position in the selection, 0 when not selected.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVideo() {
        return duration > 0;
    }

    public PhotoEntity copy() {
        PhotoEntity copy = new PhotoEntity();
        copy.path = path;
        copy.originalPath = originalPath;
        copy.sourcePath = sourcePath;
        copy.cropPath = cropPath;
        copy.clipPath = clipPath;
        copy.imageUrl = imageUrl;
        copy.duration = duration;
        copy.size = size;
        copy.index = index;
        copy.selected = selected;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoEntity)) {
            return false;
        }
        String key = getOriginalPath();
        return key != null && key.equals(((PhotoEntity) o).getOriginalPath());
    }

    @Override
    public int hashCode() {
        String key = getOriginalPath();
        return key == null ? 0 : key.hashCode();
    }
}
