package com.hp.eos.android.sandbox;

/**
 * What Lua may call on a page sandbox.
 */
public interface PageSandboxDelegate {

    String _LUA_resolveFile(String path);

    int eval(String src);

    String getAppId();

    String getAppPath();

    String getAppVersion();

    String getDataPath();

    float getFontScale();

    String getPageId();

    float getScale();
}
