package com.hp.eos.android.sandbox;

import java.util.List;

/**
 * What Lua may call on the global sandbox to reach apps and pages.
 */
public interface GlobalSandboxDelegate {

    AppSandbox _LUA_getAppSandbox(String appId);

    AppSandbox getAppSandboxById(String appId);

    PageSandbox getPageSandbox(String appId, String pageId);

    List<AppSandbox> listApps(String category);
}
