// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): the native renderer is not part of this
// build, so it is never ready and supports nothing.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

public class RenderEditServiceImpl implements RenderEditService {

    public RenderEditServiceImpl(ProjectClient client, Timeline timeline) {
    }

    public boolean isRenderReady() {
        return false;
    }

    public boolean isAllModeSupport() {
        return false;
    }

    public boolean isFilterSupport() {
        return false;
    }

    public boolean isMusicSupport() {
        return false;
    }

    public boolean isMvSupport() {
        return false;
    }

    public boolean isOverlaySupport() {
        return false;
    }
}
