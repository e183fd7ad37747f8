/*
 * Holds a single string value behind a plain getter and setter.
 */
package com.torderio.cn.productzone.model;

public class MetaBean {

    private String String;

    public String getString() {
        return String;
    }

    public void setString(String string) {
        this.String = string;
    }
}
