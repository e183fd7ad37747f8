// Stand-in for the Qupai video SDK (com.duanqu.qupai): the project preview player. The native renderer is not
// part of this build, so nothing is drawn and no progress is reported.
package com.duanqu.qupai.media.android;

import android.view.SurfaceHolder;

public class ProjectPlayer {

    public interface OnProgressCallback {
        void onProgress(ProjectPlayer player, long timeNano);
    }

    private float weight;
    private SurfaceHolder surface;

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSurface(SurfaceHolder holder) {
        this.surface = holder;
    }
}
