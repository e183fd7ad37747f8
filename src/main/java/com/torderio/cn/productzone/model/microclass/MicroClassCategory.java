/*
 * A serializable category entry with two name strings, a class count, an image URL, an id and a
 * clickEd flag. clickEd is the only writable field, so callers can toggle it on an existing entry
 * without rebuilding the object.
 */
package com.torderio.cn.productzone.model.microclass;

import java.io.Serializable;

public class MicroClassCategory implements Serializable {
    private String catName;
    private int classCount;
    private boolean clickEd;
    private String id;
    private String imgUrl;
    private String name;

    public String getCatName() {
        return catName;
    }

    public int getClassCount() {
        return classCount;
    }

    public boolean isClickEd() {
        return clickEd;
    }

    public void setClickEd(boolean clickEd) {
        this.clickEd = clickEd;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
