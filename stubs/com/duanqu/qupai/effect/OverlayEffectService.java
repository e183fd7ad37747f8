// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): the overlay (sticker/caption) service;
// without the engine there are no overlays to save.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

public class OverlayEffectService extends EffectService {

    public OverlayEffectService(ProjectClient client, Player player, Timeline timeline, EditorUIConfig config) {
    }

    public void saveEffects() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }
}
