package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

/**
 * A view that hosts pages of an app (appId, starting at pageId) in a frame of its own.
 */
public class FrameModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String appId;

    public String pageId;

    @Override
    public void mergeFromModelData(ModelData modelData) {
        super.mergeFromModelData(modelData);
        if (modelData.has("appId")) {
            this.appId = modelData.getString("appId");
        }
        if (modelData.has("pageId")) {
            this.pageId = modelData.getString("pageId");
        }
    }
}
