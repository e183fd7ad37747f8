/*
 * Pairs a Bitmap with a selected flag. selected has a setter but no getter here, so nothing in
 * this class reads it.
 */
package com.torderio.cn.productzone.model.article;

import android.graphics.Bitmap;

public class CoverItem {
    private Bitmap bitmap;
    private boolean selected;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
