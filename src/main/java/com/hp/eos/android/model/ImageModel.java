/*
 * Holds an image widget's source, scale mode and placeholder, merged from ModelData over the
 * UIModel base; absent keys leave fields unchanged.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class ImageModel extends UIModel {

    private static final long serialVersionUID = 1L;

    public String placeholder;

    public String scale;

    public Object src;

    public String getPlaceholder() {
        return placeholder;
    }

    public String getScale() {
        return scale;
    }

    public Object getSrc() {
        return src;
    }

    @Override
    public void mergeFromModelData(ModelData data) {
        super.mergeFromModelData(data);

        if (data.has("src")) {
            // The source is kept as a raw object, whatever type the data holds.
            src = data.getObject("src");
        }

        if (data.has("scale")) {
            this.scale = data.getString("scale");
        }

        if (data.has("placeholder")) {
            this.placeholder = data.getString("placeholder");
        }
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSrc(Object src) {
        this.src = src;
    }

    @Override
    public String toString() {
        // Prints only the class name and source, e.g. <com.hp.eos.android.model.ImageModel
        // src=a.png>.
        return "<" + ImageModel.class.getName() + " src=" + this.src + ">";
    }
}
