/*
 * Extends the shared model with video settings, keeping scaling mode, control style, repeat mode
 * and source type as digit codes. The parse methods turn the names found during a merge into
 * codes, and getScalingMode and getControlStyle turn codes back into names. After every merge, a
 * background colour that is still missing is set to "#000000".
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class VideoModel extends UIModel {

    private static final long serialVersionUID = 1L;

    public Object onplaybackfinish;

    public Object onloadstate;

    public Object onpreparedtoplay;

    public Object onplaybackstate;

    /**
     * Scaling codes are 0 for none, 1 Fill, 2 AspectFill and 3 AspectFit. Control style codes are
     * 0 for none, 1 Default, 2 Embedded and 3 Fullscreen. Repeat is 1 for One and otherwise 0;
     * source type is 1 for Streaming and otherwise 0.
     */
    public String scalingModeName;

    public String controlStyleName;

    public String repeatModeName;

    public String sourceTypeName;

    public String src;

    public float currentPlaybackTime;

    public float currentPlaybackRate;

    public VideoModel() {
        super();
        scalingModeName = "0";
        controlStyleName = "0";
        repeatModeName = "0";
        // Source type starts as the Streaming code, while the other three start at 0.
        sourceTypeName = "1";
    }

    /**
     * Inverse of parseControlStyle; code "0", or any other unmapped code, returns null.
     */
    public String getControlStyle() {
        if ("2".equals(controlStyleName)) {
            return "Embedded";
        } else if ("3".equals(controlStyleName)) {
            return "Fullscreen";
        } else if ("1".equals(controlStyleName)) {
            return "Default";
        }
        return null;
    }

    public float getCurrentPlaybackTime() {
        return currentPlaybackTime;
    }

    /**
     * Inverse of parseScalingMode; code "0" returns null.
     */
    public String getScalingMode() {
        if ("3".equals(scalingModeName)) {
            return "AspectFit";
        } else if ("2".equals(scalingModeName)) {
            return "AspectFill";
        } else if ("1".equals(scalingModeName)) {
            return "Fill";
        }
        return null;
    }

    /**
     * Runs the base merge first, so the colour default below sees any backgroundColor the data
     * supplied. The default is reapplied on each merge while the colour is still null.
     */
    @Override
    public void mergeFromModelData(ModelData modelData) {
        super.mergeFromModelData(modelData);
        if (modelData.has("onloadstate")) {
            this.onloadstate = modelData.getObject("onloadstate");
        }
        if (modelData.has("onplaybackstate")) {
            this.onplaybackstate = modelData.getObject("onplaybackstate");
        }

        if (modelData.has("onpreparedtoplay")) {
            this.onpreparedtoplay = modelData.getObject("onpreparedtoplay");
        }

        if (modelData.has("onplaybackfinish")) {
            this.onplaybackfinish = modelData.getObject("onplaybackfinish");
        }

        if (modelData.has("scalingMode")) {
            this.parseScalingMode(modelData.getObject("scalingMode"));
        }

        if (modelData.has("controlStyle")) {
            this.parseControlStyle(modelData.getObject("controlStyle"));
        }

        if (modelData.has("repeatMode")) {
            this.parseRepeatMode(modelData.getObject("repeatMode"));
        }

        if (modelData.has("sourceType")) {
            this.parseSourceType(modelData.getObject("sourceType"));
        }

        if (modelData.has("src")) {
            this.src = modelData.getString("src");
        }

        // Both playback values are read with getFloat and a default of 0.
        if (modelData.has("currentPlaybackTime")) {
            this.currentPlaybackTime = modelData
                    .getFloat("currentPlaybackTime", 0);
        }

        if (modelData.has("currentPlaybackRate")) {
            this.currentPlaybackRate = modelData.getFloat(
                    "currentPlaybackRate", 0);
        }
        if (this.backgroundColor == null) {
            this.backgroundColor = "#000000";
        }
    }

    /**
     * Concatenating with "" turns null into "null", so null and unknown names fall to "0". The
     * comparison is case-sensitive, so "embedded" also gives "0".
     */
    public void parseControlStyle(Object value) {
        String val = "" + value;
        if ("Embedded".equals(val)) {
            this.controlStyleName = "2";
        } else if ("Fullscreen".equals(val)) {
            this.controlStyleName = "3";
        } else if ("Default".equals(val)) {
            this.controlStyleName = "1";
        } else {
            this.controlStyleName = "0";
        }
    }

    /**
     * Only the exact name "One" gives 1; everything else, including null, gives 0.
     */
    public void parseRepeatMode(Object value) {
        String val = "" + value;
        if ("One".equals(val)) {
            this.repeatModeName = "1";
        } else {
            this.repeatModeName = "0";
        }
    }

    public void parseScalingMode(Object value) {
        String val = "" + value;
        if ("AspectFit".equals(val)) {
            this.scalingModeName = "3";
        } else if ("AspectFill".equals(val)) {
            this.scalingModeName = "2";
        } else if ("Fill".equals(val)) {
            this.scalingModeName = "1";
        } else {
            this.scalingModeName = "0";
        }
    }

    /**
     * Only the exact name "Streaming" gives 1, so a missing sourceType key keeps the constructor's
     * 1 but a present unknown value resets it to 0.
     */
    public void parseSourceType(Object value) {
        String val = "" + value;
        if ("Streaming".equals(val)) {
            this.sourceTypeName = "1";
        } else {
            this.sourceTypeName = "0";
        }
    }

    public void setCurrentPlaybackTime(float currentPlaybackTime) {
        this.currentPlaybackTime = currentPlaybackTime;
    }

}
