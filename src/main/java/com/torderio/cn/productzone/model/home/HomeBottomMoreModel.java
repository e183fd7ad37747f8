/*
 * Model that adds a single name value to TypeBaseModel, read and written through a plain getter
 * and setter.
 */
package com.torderio.cn.productzone.model.home;

import com.torderio.cn.productzone.model.TypeBaseModel;

public class HomeBottomMoreModel extends TypeBaseModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
