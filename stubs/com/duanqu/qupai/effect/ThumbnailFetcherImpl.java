// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): without the engine no thumbnails are made.
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.stage.android.StageHost;

public class ThumbnailFetcherImpl implements ThumbnailFetcher {

    public ThumbnailFetcherImpl(StageHost host, ProjectClient client) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }
}
