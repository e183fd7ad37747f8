/*
 * Maps a numeric service type to a new effect service bound to the shared project client. It keeps
 * no cache of its own, so EditorServiceImpl caches what it returns.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

class EffectServiceManager {
    private EditorUIConfig config;
    private ProjectClient _Client;
    private Player player;
    private Timeline timeline;

    EffectServiceManager(ProjectClient client, Player player,
                                EditorUIConfig config, Timeline timeline) {
        this._Client = client;
        this.config = config;
        this.timeline = timeline;
        this.player = player;
    }

    EffectService getEffectUseService(int serviceType) {
        EffectService service;
        // Types 1 and 2 give an OverlayEffectService only when the config enables overlays.
        // Otherwise, and for unknown types, a SimpleEffectService is returned, so the result is
        // never null.
        switch (serviceType) {
            case 1:
            case 2:
                if (!config.isHasOverlay()) {
                    service = new SimpleEffectService(null);
                    break;
                }
                service = new OverlayEffectService(_Client, player, timeline,config);
                break;
            case 4:
                service = new FliterEffectService(_Client);
                break;
            case 3:
                service = new MusicEffectService(_Client);
                break;
            case 7:
                service = new MVEffectService(_Client);
                break;
            default:
                service = new SimpleEffectService(null);
        }
        return service;
    }
}
