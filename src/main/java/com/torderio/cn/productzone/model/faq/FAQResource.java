/*
 * Serializable, read-only description of one resource: an id, a uri and int height and width. With
 * no setters, the fields default to null and 0.
 */
package com.torderio.cn.productzone.model.faq;

import java.io.Serializable;

public class FAQResource implements Serializable {
    private int height;
    private String id;
    private String uri;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }
}
