package com.teltator.photoselector.filter;

import android.graphics.Bitmap;

/**
 * One entry of the filter list: its label, the thumbnail it is shown on and the EffectController style.
 */
public class FilterItem {

    private final String name;
    private final Bitmap thumbnail;
    private final int style;

    public FilterItem(String name, Bitmap thumbnail, int style) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getStyle() {
        return style;
    }
}
