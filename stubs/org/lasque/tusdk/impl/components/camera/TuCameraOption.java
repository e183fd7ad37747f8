// Stand-in for TuSDK (org.lasque.tusdk): the camera screen's options.
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {

    private boolean saveToTemp;
    private String saveToAlbumName;
    private boolean autoReleaseAfterCaptured;
    private int outputCompress;
    private boolean enableFilters;

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public void setSaveToAlbumName(String saveToAlbumName) {
        this.saveToAlbumName = saveToAlbumName;
    }

    public void setAutoReleaseAfterCaptured(boolean autoReleaseAfterCaptured) {
        this.autoReleaseAfterCaptured = autoReleaseAfterCaptured;
    }

    public void setOutputCompress(int outputCompress) {
        this.outputCompress = outputCompress;
    }

    public void setEnableFilters(boolean enableFilters) {
        this.enableFilters = enableFilters;
    }

    /**
     * None of these options reach the fragment returned here, unlike TuSDK, which builds it from
     * them.
     */
    public TuCameraFragment fragment() {
        return new TuCameraFragment();
    }
}
