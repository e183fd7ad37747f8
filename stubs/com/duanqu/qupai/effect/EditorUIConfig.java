// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): editor settings; by default no overlays and
// a two-second window.
package com.duanqu.qupai.effect;

public class EditorUIConfig {

    private boolean hasOverlay;
    private long durationOneshot = 2000;

    public boolean isHasOverlay() {
        return hasOverlay;
    }

    public long getDurationOneshot() {
        return durationOneshot;
    }

    public static class EditorUIConfigBuilder {

        public EditorUIConfig build() {
            return new EditorUIConfig();
        }
    }
}
