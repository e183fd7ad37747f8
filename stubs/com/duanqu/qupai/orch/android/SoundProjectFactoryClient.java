// Stand-in for the Qupai video SDK (com.duanqu.qupai): the sound description builder bound to the assets.
package com.duanqu.qupai.orch.android;

import com.duanqu.qupai.asset.AssetRepository;

public class SoundProjectFactoryClient {

    public SoundProjectFactoryClient(AssetRepository repository) {
    }
}
