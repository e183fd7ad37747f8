/*
 * Web view model that adds a page source, source package, zoom, busy indicator, form data, plugin
 * and opacity flags to the shared model. Each is merged from ModelData after the base fields, and
 * a key that is absent leaves its field unchanged. opaque starts true and the other flags start
 * false.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class WebViewModel extends UIModel {

    private static final long serialVersionUID = 1L;

    /**
     * Starts true, so a merge without the opaque key keeps the view opaque.
     */
    public boolean opaque = true;

    private boolean zoomable;

    private boolean showBusy;

    private boolean disableFormData;

    private boolean enablePlugin;

    private boolean busyhidden;

    private String src;

    private String srcPackage;

    public boolean isBusyhidden() {
        return showBusy;
    }

    public boolean isDisableFormData() {
        return disableFormData;
    }

    public boolean isEnablePlugin() {
        return enablePlugin;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcPackage() {
        return srcPackage;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public boolean isOpaque() {
        return opaque;
    }

    @Override
    public void mergeFromModelData(ModelData modelData) {
        // The base fields are merged first, then the web-specific keys.
        super.mergeFromModelData(modelData);
        if (modelData.has("src")) {
            this.src = modelData.getString("src");
        }
        if (modelData.has("srcPackage")) {
            this.srcPackage = modelData.getString("srcPackage");
        }
        // When these keys are present, zoomable is read with a default of false and showBusy with
        // a default of true. The remaining flags use the one-argument getBoolean.
        if (modelData.has("zoomable")) {
            this.zoomable = modelData.getBoolean("zoomable", false);
        }
        if (modelData.has("showBusy")) {
            this.showBusy = modelData.getBoolean("showBusy", true);
        }
        if (modelData.has("disableFormData")) {
            this.disableFormData = modelData.getBoolean("disableFormData");
        }
        if (modelData.has("enablePlugin")) {
            this.enablePlugin = modelData.getBoolean("enablePlugin");
        }
        if (modelData.has("busyhidden")) {
            this.busyhidden = modelData.getBoolean("busyhidden");
        }
        if (modelData.has("opaque")) {
            this.opaque = modelData.getBoolean("opaque");
        }
    }

    public void setBusyhidden(boolean busyhidden) {
        this.showBusy = busyhidden;
    }

    public void setDisableFormData(boolean disableFormData) {
        this.disableFormData = disableFormData;
    }

    public void setEnablePlugin(boolean enablePlugin) {
        this.enablePlugin = enablePlugin;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcPackage(String srcPackage) {
        this.srcPackage = srcPackage;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

}
