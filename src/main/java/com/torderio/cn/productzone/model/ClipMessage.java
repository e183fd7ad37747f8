/*
 * Holds env and path strings that can be set but have no getters.
 */
package com.torderio.cn.productzone.model;

public class ClipMessage {
    private String env;
    private String path;

    public void setEnv(String env) {
        this.env = env;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
