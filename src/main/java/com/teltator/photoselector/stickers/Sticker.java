package com.teltator.photoselector.stickers;

/**
 * A sticker that can be put on the photo: its name and its image resource.
 */
public class Sticker {

    private final String name;
    private final int resId;

    public Sticker(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
