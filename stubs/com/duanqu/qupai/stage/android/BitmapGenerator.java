// Stand-in for the Qupai video SDK (com.duanqu.qupai): draws generated images (titles, overlays) for the stage.
package com.duanqu.qupai.stage.android;

public class BitmapGenerator implements BitmapResolver {

    public BitmapGenerator(SceneFactoryClient scene, int videoWidth) {
    }
}
