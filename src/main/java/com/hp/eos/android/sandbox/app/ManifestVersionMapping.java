package com.hp.eos.android.sandbox.app;

/**
 * Gives the installed version of an app.
 */
public interface ManifestVersionMapping {

    String getVersion(String appId);
}
