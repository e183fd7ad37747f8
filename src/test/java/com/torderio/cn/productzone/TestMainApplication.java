package com.torderio.cn.productzone;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * The application as Robolectric runs it in every test and the start command (its Test&lt;name&gt; convention), on a
 * host whose storage is laid out as a device's: the public folders (Download, ...) under the external storage, which
 * reports free space (4 GB, 2 GB free).
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        File external = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(external.toPath());
        ShadowStatFs.registerStats(external, 1 << 20, 1 << 19, 1 << 19);
        super.onCreate();
    }
}
