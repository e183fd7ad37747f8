/*
 * Lookups go by app id, with an optional page id when a page sandbox is wanted, and list filters
 * by type. As an IService, the implementation is obtained through ESRegistry.
 */
package com.hp.eos.android.service.appmanagement;

import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.IService;

import java.util.List;

/**
 * Installs, finds and removes the apps of a container.
 */
public interface AppManagementService extends IService {

    boolean _COROUTINE_installFile(String targetPath, String tmpTarget);

    AppSandbox getAppSandbox(String appID);

    PageSandbox getPageSandbox(String appID);

    PageSandbox getPageSandbox(String appID, String pageID);

    List<AppSandbox> list(String type);

    String pathForApp(String appID);

    boolean remove(String appID);

    void scan();
}
