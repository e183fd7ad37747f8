// Stand-in for TuSDK (org.lasque.tusdk): the photo editor's options.
package org.lasque.tusdk.impl.components.edit;

public class TuEditMultipleOption {

    private boolean saveToAlbum;
    private boolean saveToTemp;
    private boolean limitForScreen;

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public void setLimitForScreen(boolean limitForScreen) {
        this.limitForScreen = limitForScreen;
    }
}
