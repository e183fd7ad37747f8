// Stand-in for Huawei AGConnect (com.huawei.agconnect): the app ships no agconnect-services.json, so every
// setting reads as absent (null), as on a build without that file.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
