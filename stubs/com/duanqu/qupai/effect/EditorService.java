// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): the video editor service that the tree's
// EditorServiceImpl implements.
package com.duanqu.qupai.effect;

import android.net.Uri;

import com.duanqu.qupai.project.UIMode;

public interface EditorService {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void saveProject(UIMode mode);

    Uri getProjectUri();

    Player getPlayer();

    VideoTimelineEditService getTimelineEditService();

    ThumbnailFetcher getThumbnailFetcher();

    RenderEditService getRenderEditService();

    EffectService getEffectUseService(int type);

    void addOnRenderChangeListener(OnRenderChangeListener listener);

    void addOnRenderChangeListenerUnique(OnRenderChangeListener listener);
}
