/*
 * Serializable pair of a resource type and a URL. It has no setters, so only reflection, such as
 * deserialisation, can fill them.
 */
package com.torderio.cn.productzone.model.activity;

import java.io.Serializable;

public class ActivityResource implements Serializable {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
