// Stand-in for the Qupai video SDK (com.duanqu.qupai): the scene description builder bound to the assets.
package com.duanqu.qupai.stage.android;

import android.content.Context;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;

public class SceneFactoryClient {

    public SceneFactoryClient(Context context, AssetRepository repository, JSONSupport json) {
    }
}
