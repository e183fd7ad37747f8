// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): told when the render state changes.
package com.duanqu.qupai.effect;

public interface OnRenderChangeListener {
    void onRenderChange(RenderEditService service);
}
