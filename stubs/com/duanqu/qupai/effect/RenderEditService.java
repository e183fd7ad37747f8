// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): what the renderer supports.
package com.duanqu.qupai.effect;

public interface RenderEditService {

    boolean isRenderReady();

    boolean isAllModeSupport();

    boolean isFilterSupport();

    boolean isMusicSupport();

    boolean isMvSupport();

    boolean isOverlaySupport();
}
