/*
 * Serializable wrapper around a list of Resource objects. The constructor keeps the caller's list
 * reference without copying it, so later changes to that list show through.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

import java.io.Serializable;

public class ResourceList implements Serializable {

    private List<Resource> list;

    public ResourceList(List<Resource> list) {
        this.list = list;
    }

    public List<Resource> getList() {
        return list;
    }
}
