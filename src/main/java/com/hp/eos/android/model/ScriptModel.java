package com.hp.eos.android.model;

import java.io.Serializable;

/**
 * A script a page loads, by its path in the app.
 */
public class ScriptModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String src;

    public ScriptModel() {
    }

    public ScriptModel(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
