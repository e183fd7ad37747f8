package com.torderio.cn.productzone.model.home;

import com.torderio.cn.productzone.model.TypeBaseModel;

/**
 * The type Search none tip model.
 */
public class SearchNoneTipModel extends TypeBaseModel {
    /**
     * name
     */
    String name;

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        // Returns null until setName is called. The field has package access, so classes in this
        // package can also set it directly.
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }
}
